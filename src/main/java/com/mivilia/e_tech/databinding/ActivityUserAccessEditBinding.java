/*
 * Binds the six required views of the activity_user_access_edit layout, including a WheelPicker,
 * into final fields on one object. inflate builds the view tree and passes its root to bind, and
 * bind can also be used on its own for a tree inflated elsewhere. Lookups run in the order of the
 * assignments below. The first missing id aborts with a NullPointerException naming that id, so a
 * half-filled instance is never returned.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public final class ActivityUserAccessEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id among the root's descendants, so it is a different object from
   * rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WheelPicker dayPicker;

  @NonNull
  public final LinearLayout dayPickerBlock;

  @NonNull
  public final GeneralItemView phoneNumber;

  @NonNull
  public final Button stopAuthorization;

  @NonNull
  public final GeneralItemView timeLeft;

  private ActivityUserAccessEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull WheelPicker dayPicker,
      @NonNull LinearLayout dayPickerBlock, @NonNull GeneralItemView phoneNumber,
      @NonNull Button stopAuthorization, @NonNull GeneralItemView timeLeft) {
    this.rootView = rootView;
    this.container = container;
    this.dayPicker = dayPicker;
    this.dayPickerBlock = dayPickerBlock;
    this.phoneNumber = phoneNumber;
    this.stopAuthorization = stopAuthorization;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccessEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccessEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the returned view
    // is the layout's own root.
    View root = inflater.inflate(R.layout.activity_user_access_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccessEditBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, break jumps past the return with id holding the id that failed. For
    // example, id is R.id.day_picker if container was found but dayPicker was not.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.day_picker;
      // The typed local relies on the found view really being a WheelPicker. A different view
      // class under this id fails with ClassCastException at this assignment, not with the
      // NullPointerException below.
      WheelPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.day_picker_block;
      LinearLayout dayPickerBlock = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerBlock == null) {
        break missingId;
      }

      id = R.id.phone_number;
      GeneralItemView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.stop_authorization;
      Button stopAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (stopAuthorization == null) {
        break missingId;
      }

      id = R.id.time_left;
      GeneralItemView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      return new ActivityUserAccessEditBinding((LinearLayout) rootView, container, dayPicker,
          dayPickerBlock, phoneNumber, stopAuthorization, timeLeft);
    }
    // Turns the failing numeric id back into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
