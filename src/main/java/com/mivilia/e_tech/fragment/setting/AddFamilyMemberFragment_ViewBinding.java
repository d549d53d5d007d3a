/*
 * Connects an AddFamilyMemberFragment to its layout. The item container, the picker block (bound
 * as a plain View) and the day wheel picker are stored in the fragment. A debounced click on the
 * generate button calls generateQRCode without passing the view. unbind may run once; it clears
 * the three fields and the button's listener before the base unbind.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

public class AddFamilyMemberFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddFamilyMemberFragment target;

  private View generateQrCodeView;

  @UiThread
  public AddFamilyMemberFragment_ViewBinding(final AddFamilyMemberFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails during construction if the id is absent; the typed lookups also
    // fail when the view has another type, and the error names the field.
    target.itemViewManager = Utils.findRequiredViewAsType(source, R.id.container, "field 'itemViewManager'", ItemViewManager.class);
    target.pickerBlock = Utils.findRequiredView(source, R.id.picker_block, "field 'pickerBlock'");
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.wheel_date_picker_day, "field 'dayPicker'", WheelDayPicker.class);
    view = Utils.findRequiredView(source, R.id.btn_generate_qr_code, "method 'generateQRCode'");
    generateQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateQRCode();
      }
    });
  }

  @Override
  public void unbind() {
    AddFamilyMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemViewManager = null;
    target.pickerBlock = null;
    target.dayPicker = null;

    generateQrCodeView.setOnClickListener(null);
    generateQrCodeView = null;

    super.unbind();
  }
}
