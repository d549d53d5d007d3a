/*
 * Holds the views of an action item whose root is an ExpandableLayout, with a divider and four
 * WheelPicker wheels beneath it. inflate passes the root to bind. bind finds the divider and the
 * wheels by id and uses the root itself as weekPickerContainer, so getRoot and that field return
 * the same object. The first missing child makes bind throw a NullPointerException naming its id.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ItemActionBinding implements ViewBinding {
  /**
   * Returns the ExpandableLayout root; the return type is narrower than View, so callers get the
   * library type without a cast.
   */
  @NonNull
  @Override
  public net.cachapa.expandablelayout.ExpandableLayout getRoot() {
    return rootView;
  }

  /**
   * Declared before the fields it assigns, which Java permits; member order does not affect
   * assigning the final fields.
   */
  private ItemActionBinding(@NonNull net.cachapa.expandablelayout.ExpandableLayout rootView,
      @NonNull View divider, @NonNull ExpandableLayout weekPickerContainer,
      @NonNull WheelPicker wheel0, @NonNull WheelPicker wheel1, @NonNull WheelPicker wheel2,
      @NonNull WheelPicker wheel3) {
    this.rootView = rootView;
    this.divider = divider;
    this.weekPickerContainer = weekPickerContainer;
    this.wheel0 = wheel0;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
    this.wheel3 = wheel3;
  }

  @NonNull
  private final net.cachapa.expandablelayout.ExpandableLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id binds.
   */
  @NonNull
  public final View divider;

  /**
   * Same object as rootView, set from a cast in bind.
   */
  @NonNull
  public final ExpandableLayout weekPickerContainer;

  @NonNull
  public final WheelPicker wheel0;

  @NonNull
  public final WheelPicker wheel1;

  @NonNull
  public final WheelPicker wheel2;

  @NonNull
  public final WheelPicker wheel3;

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is divider, then wheel_0 to wheel_3. Because id is set before each lookup,
    // if wheel_2 is missing the message names wheel_2, even though wheel_0 and wheel_1 were found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The container is the root, taken by a cast; a root of any other class throws
      // ClassCastException here, before the wheel lookups run.
      net.cachapa.expandablelayout.ExpandableLayout weekPickerContainer = (net.cachapa.expandablelayout.ExpandableLayout) rootView;

      id = R.id.wheel_0;
      WheelPicker wheel0 = ViewBindings.findChildViewById(rootView, id);
      if (wheel0 == null) {
        break missingId;
      }

      id = R.id.wheel_1;
      WheelPicker wheel1 = ViewBindings.findChildViewById(rootView, id);
      if (wheel1 == null) {
        break missingId;
      }

      id = R.id.wheel_2;
      WheelPicker wheel2 = ViewBindings.findChildViewById(rootView, id);
      if (wheel2 == null) {
        break missingId;
      }

      id = R.id.wheel_3;
      WheelPicker wheel3 = ViewBindings.findChildViewById(rootView, id);
      if (wheel3 == null) {
        break missingId;
      }

      // The root is cast again here; both casts target the same class, so the earlier one already
      // guarantees that this one succeeds.
      return new ItemActionBinding((net.cachapa.expandablelayout.ExpandableLayout) rootView, divider, weekPickerContainer,
          wheel0, wheel1, wheel2, wheel3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
