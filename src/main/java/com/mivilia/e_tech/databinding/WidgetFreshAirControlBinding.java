/*
 * Holds the two GeneralItemView children of a widget_fresh_air_control layout, found by
 * freshair_action and freshair_control, together with the LinearLayout root. Each inflate overload
 * ends in bind, so a layout missing either ID never yields a binding and instead throws with the
 * missing name.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public final class WidgetFreshAirControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GeneralItemView freshairAction;

  @NonNull
  public final GeneralItemView freshairControl;

  private WidgetFreshAirControlBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralItemView freshairAction, @NonNull GeneralItemView freshairControl) {
    this.rootView = rootView;
    this.freshairAction = freshairAction;
    this.freshairControl = freshairControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFreshAirControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root are not resolved; use the
    // three-argument form with the real container when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFreshAirControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_fresh_air_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFreshAirControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // freshair_action is checked first; if it is absent, the break leaves id equal to it and
      // freshair_control is never looked up, so the message names freshair_action even when both
      // are missing.
      id = R.id.freshair_action;
      GeneralItemView freshairAction = ViewBindings.findChildViewById(rootView, id);
      if (freshairAction == null) {
        break missingId;
      }

      id = R.id.freshair_control;
      GeneralItemView freshairControl = ViewBindings.findChildViewById(rootView, id);
      if (freshairControl == null) {
        break missingId;
      }

      return new WidgetFreshAirControlBinding((LinearLayout) rootView, freshairAction,
          freshairControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
