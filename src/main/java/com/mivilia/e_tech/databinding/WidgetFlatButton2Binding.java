/*
 * Wraps a widget_flat_button_2 layout, exposing its LinearLayout root twice, as getRoot and as
 * flatBtn, plus the icon ImageView and label TextView found by ID. The inflate overloads feed
 * bind, which throws naming the first of icon or label that is absent.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class WidgetFlatButton2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flatBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private WidgetFlatButton2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout flatBtn,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.flatBtn = flatBtn;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFlatButton2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFlatButton2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back; the parent supplies only layout params unless
    // attachToParent asks for the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_flat_button_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFlatButton2Binding bind(@NonNull View rootView) {
    // The root layout itself is the flat button.
    LinearLayout flatBtn = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of another class fails with
    // ClassCastException rather than a missing-view error; flatBtn and the root field end up as
    // the same object.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new WidgetFlatButton2Binding((LinearLayout) rootView, flatBtn, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
