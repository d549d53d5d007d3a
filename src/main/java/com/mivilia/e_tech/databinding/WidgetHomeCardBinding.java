/*
 * Binds the widget_home_card layout, a RelativeLayout with three TextViews (address, role, tips)
 * and three ImageViews (arrow, img, mask). inflate creates the views and passes the root to bind.
 * bind resolves the six ids in that order and builds the binding only when every one is found. A
 * caller fills the texts and images of one card through these fields and adds getRoot() to its own
 * container.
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

/** View binding of layout widget_home_card: one field per view id the screen uses. */
public final class WidgetHomeCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final TextView role;

  @NonNull
  public final TextView tips;

  private WidgetHomeCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView address, @NonNull ImageView arrow, @NonNull ImageView img, @NonNull ImageView mask, @NonNull TextView role, @NonNull TextView tips) {
    this.rootView = rootView;
    this.address = address;
    this.arrow = arrow;
    this.img = img;
    this.mask = mask;
    this.role = role;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is carried out with addView, so parent may be
    // null only when it is false.
    View root = inflater.inflate(R.layout.widget_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHomeCardBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the six lookups. A break therefore leaves it holding the
    // first missing id. If mask and tips are both absent, the message names mask, because it is
    // checked first.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException here.
      return new WidgetHomeCardBinding((RelativeLayout) rootView, address, arrow, img, mask, role, tips);
    }
    // The id number is mapped to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
