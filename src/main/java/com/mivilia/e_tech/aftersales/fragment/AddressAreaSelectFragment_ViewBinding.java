/*
 * Binds the three wheel pickers of the address area dialog to the fragment and routes the cancel
 * and OK buttons to onCancel and onConfirm. It has no base binding, so the caller must pass the
 * fragment's inflated view as source. unbind nulls the pickers and detaches both button listeners.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;

public class AddressAreaSelectFragment_ViewBinding implements Unbinder {
    private AddressAreaSelectFragment target;

    private View view7f0900a4;
    private View view7f0900be;

    public AddressAreaSelectFragment_ViewBinding(final AddressAreaSelectFragment target, View source) {
        this.target = target;

        // The three wheels are looked up by required id; a missing wheel or one that is not a
        // WheelPicker throws IllegalStateException.
        target.wProvince = Utils.findRequiredViewAsType(source, R.id.wheel_0, "field 'wProvince'", WheelPicker.class);
        target.wCity = Utils.findRequiredViewAsType(source, R.id.wheel_1, "field 'wCity'", WheelPicker.class);
        target.wDistrict = Utils.findRequiredViewAsType(source, R.id.wheel_2, "field 'wDistrict'", WheelPicker.class);
        // The cancel and OK buttons are not fragment fields; this binding keeps the only
        // references, which unbind needs to remove their listeners.
        View view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onConfirm'");
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        AddressAreaSelectFragment target = this.target;
        // Throws on a second call; afterwards the fragment's picker fields are null, so code
        // reading them after teardown must handle null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wProvince = null;
        target.wCity = null;
        target.wDistrict = null;

        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
    }
}
