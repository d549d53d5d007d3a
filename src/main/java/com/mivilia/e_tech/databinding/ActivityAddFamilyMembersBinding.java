/*
 * Inflates or wraps the activity_add_family_members layout and exposes five of its views as final
 * fields, with the LinearLayout root returned by getRoot. Both inflate overloads end in bind, the
 * one place views are looked up, and bind can also be called on a tree inflated elsewhere. bind
 * either returns a fully populated holder or throws, so no field is null once an instance exists.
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

public final class ActivityAddFamilyMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGenerateQrCode;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout pickerBlock;

  @NonNull
  public final GeneralItemView timeLeft;

  @NonNull
  public final WheelPicker wheelDatePickerDay;

  private ActivityAddFamilyMembersBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGenerateQrCode, @NonNull LinearLayout container,
      @NonNull LinearLayout pickerBlock, @NonNull GeneralItemView timeLeft,
      @NonNull WheelPicker wheelDatePickerDay) {
    this.rootView = rootView;
    this.btnGenerateQrCode = btnGenerateQrCode;
    this.container = container;
    this.pickerBlock = pickerBlock;
    this.timeLeft = timeLeft;
    this.wheelDatePickerDay = wheelDatePickerDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so placing getRoot into the window or a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params that fit it, but attachment is
    // always deferred to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_family_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFamilyMembersBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out with id naming that view; for
    // example, if picker_block is absent, the first two views are found and the exception reports
    // picker_block without checking the last two.
    missingId: {
      id = R.id.btn_generate_qr_code;
      Button btnGenerateQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateQrCode == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.picker_block;
      LinearLayout pickerBlock = ViewBindings.findChildViewById(rootView, id);
      if (pickerBlock == null) {
        break missingId;
      }

      id = R.id.time_left;
      GeneralItemView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_day;
      WheelPicker wheelDatePickerDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerDay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAddFamilyMembersBinding((LinearLayout) rootView, btnGenerateQrCode,
          container, pickerBlock, timeLeft, wheelDatePickerDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
