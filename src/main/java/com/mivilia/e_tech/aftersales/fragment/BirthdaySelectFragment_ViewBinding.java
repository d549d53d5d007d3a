/*
 * Binds the month and day wheels of the birthday dialog to the fragment and routes the cancel and
 * OK buttons to onCancel and onConfirm. The source must be the fragment's inflated view. unbind
 * nulls the two picker fields and detaches both button listeners.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.mivilia.e_tech.R;

public class BirthdaySelectFragment_ViewBinding implements Unbinder {
    private BirthdaySelectFragment target;

    private View view7f0900a4;
    private View view7f0900be;

    public BirthdaySelectFragment_ViewBinding(final BirthdaySelectFragment target, View source) {
        this.target = target;

        target.monthPicker = Utils.findRequiredViewAsType(source, R.id.wheel_0, "field 'monthPicker'", WheelPicker.class);
        // The second wheel is requested as WheelDayPicker, so the layout must use that subclass at
        // this id; a plain WheelPicker there throws IllegalStateException.
        target.dayPicker = Utils.findRequiredViewAsType(source, R.id.wheel_1, "field 'dayPicker'", WheelDayPicker.class);
        // The buttons are not fragment fields; only this binding holds them, for listener removal
        // in unbind.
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
        BirthdaySelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Throws on a second call; after the first, the picker fields are null.
        this.target = null;

        target.monthPicker = null;
        target.dayPicker = null;

        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
    }
}
