/*
 * Binds AddFamilyMemberActivity's container, day picker block and wheel picker. It wires the
 * time-left item to toggle that picker block and the QR button to generateQRCode. unbind nulls
 * those fields, removes both listeners and then runs the superclass unbind.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class AddFamilyMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddFamilyMemberActivity target;

  private View timeLeft;

  private View generateQrCode;

  public AddFamilyMemberActivity_ViewBinding(AddFamilyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFamilyMemberActivity_ViewBinding(final AddFamilyMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // pickerBlock is bound as a plain View with no type check, unlike dayPicker inside it, which
    // must be a WheelPicker.
    target.pickerBlock = Utils.findRequiredView(source, R.id.picker_block, "field 'pickerBlock'");
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.wheel_date_picker_day, "field 'dayPicker'", WheelPicker.class);
    // One lookup serves both the field and the handler. castView throws if the view is not a
    // GeneralItemView, and the listener calls toggleDayPickerBlock without passing the view.
    view = Utils.findRequiredView(source, R.id.time_left, "field 'givTimeLeft' and method 'toggleDayPickerBlock'");
    target.givTimeLeft = Utils.castView(view, R.id.time_left, "field 'givTimeLeft'", GeneralItemView.class);
    timeLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDayPickerBlock();
      }
    });
    // The QR button has no activity field, only this binding's reference, which unbind needs to
    // detach it.
    view = Utils.findRequiredView(source, R.id.btn_generate_qr_code, "method 'generateQRCode'");
    generateQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateQRCode();
      }
    });
  }

  @Override
  public void unbind() {
    AddFamilyMemberActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.pickerBlock = null;
    target.dayPicker = null;
    target.givTimeLeft = null;

    timeLeft.setOnClickListener(null);
    timeLeft = null;
    generateQrCode.setOnClickListener(null);
    generateQrCode = null;

    super.unbind();
  }
}
