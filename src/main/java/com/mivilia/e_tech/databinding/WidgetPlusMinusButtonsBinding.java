/*
 * Binds the widget_plus_minus_buttons layout, a RelativeLayout with a background image, minus and
 * plus images and a name text. inflate creates the views and passes the root to bind. bind fetches
 * bg, minus, name and plus in that order and returns a binding only when all four are present.
 * Callers set the label through name and attach handlers to minus and plus.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout widget_plus_minus_buttons: one field per view id the screen uses. */
public final class WidgetPlusMinusButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView plus;

  private WidgetPlusMinusButtonsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg, @NonNull ImageView minus, @NonNull TextView name, @NonNull ImageView plus) {
    this.rootView = rootView;
    this.bg = bg;
    this.minus = minus;
    this.name = name;
    this.plus = plus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPlusMinusButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPlusMinusButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; the view is added with addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_plus_minus_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPlusMinusButtonsBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one reported, so the order of the checks decides
    // which missing view is named first.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new WidgetPlusMinusButtonsBinding((RelativeLayout) rootView, bg, minus, name, plus);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
