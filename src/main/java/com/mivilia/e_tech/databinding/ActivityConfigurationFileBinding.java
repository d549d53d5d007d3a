/*
 * Inflates or wraps the activity_configuration_file layout and exposes a Button, an
 * ItemViewManager, a ProgressBar and a LinearLayout under a LinearLayout root. Every inflate path
 * goes through bind, which checks the four views in order and throws on the first one missing.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

public final class ActivityConfigurationFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRestore;

  /**
   * R.id.container is the same id constant the add-family-members binding reads as a LinearLayout;
   * each binding searches only its own tree, so the type here follows this layout.
   */
  @NonNull
  public final ItemViewManager container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout tips;

  private ActivityConfigurationFileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRestore, @NonNull ItemViewManager container, @NonNull ProgressBar progress,
      @NonNull LinearLayout tips) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.container = container;
    this.progress = progress;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurationFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurationFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the root's layout params; attachment is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_configuration_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurationFileBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Order is btn_restore, container, progress, tips; for example, with progress missing, the
    // first two are found and the exception names progress, leaving tips unchecked.
    missingId: {
      id = R.id.btn_restore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.container;
      ItemViewManager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tips;
      LinearLayout tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityConfigurationFileBinding((LinearLayout) rootView, btnRestore, container,
          progress, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
