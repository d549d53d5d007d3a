/*
 * Inflates or wraps the activity_adjust_picture layout, holding its ConstraintLayout root and the
 * single UCropView found under the id ucropView. Both inflate overloads funnel into bind, which
 * returns a holder only when that view is found and otherwise throws.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityAdjustPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UCropView ucropView;

  private ActivityAdjustPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull UCropView ucropView) {
    this.rootView = rootView;
    this.ucropView = ucropView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachment happens in the addView step below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_adjust_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustPictureBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup searches the root's descendants, so an id placed on the root itself would not
      // match.
      id = R.id.ucropView;
      UCropView ucropView = ViewBindings.findChildViewById(rootView, id);
      if (ucropView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityAdjustPictureBinding((ConstraintLayout) rootView, ucropView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
