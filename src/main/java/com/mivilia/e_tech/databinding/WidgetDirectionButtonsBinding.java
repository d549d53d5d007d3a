/*
 * Binds the seven controls of the widget_direction_buttons layout under its RelativeLayout root:
 * two Buttons, back and ok, and five ImageViews, down, left, lurd, right and up. Inflating goes
 * through bind, which looks each ID up in turn and yields a binding only when all seven are
 * present; otherwise it throws with the name of the first absent ID. The root type here is
 * RelativeLayout, so getRoot and the cast in bind use that type.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class WidgetDirectionButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final ImageView down;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView lurd;

  @NonNull
  public final Button ok;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView up;

  private WidgetDirectionButtonsBinding(@NonNull RelativeLayout rootView, @NonNull Button back,
      @NonNull ImageView down, @NonNull ImageView left, @NonNull ImageView lurd, @NonNull Button ok,
      @NonNull ImageView right, @NonNull ImageView up) {
    this.rootView = rootView;
    this.back = back;
    this.down = down;
    this.left = left;
    this.lurd = lurd;
    this.ok = ok;
    this.right = right;
    this.up = up;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDirectionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDirectionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent depends on attachToRoot being false;
    // attaching, if requested, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_direction_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDirectionButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go back, down, left, lurd, ok, right, up; a layout missing both ok and up reports
      // ok, because the first break ends the search.
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.down;
      ImageView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.lurd;
      ImageView lurd = ViewBindings.findChildViewById(rootView, id);
      if (lurd == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.up;
      ImageView up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top-level view is not a
      // RelativeLayout, before any field is set.
      return new WidgetDirectionButtonsBinding((RelativeLayout) rootView, back, down, left, lurd,
          ok, right, up);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
