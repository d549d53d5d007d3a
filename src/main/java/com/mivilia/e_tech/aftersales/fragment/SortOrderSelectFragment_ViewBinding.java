/*
 * Connects a SortOrderSelectFragment to its layout: it binds the WheelPicker field and routes the
 * cancel and ok buttons to onCancel and onConfirm through debouncing listeners. unbind nulls the
 * field, detaches both listeners and throws if called a second time.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;

public class SortOrderSelectFragment_ViewBinding implements Unbinder {
    private SortOrderSelectFragment target;

    private View view7f0900a4;
    private View view7f0900be;

    public SortOrderSelectFragment_ViewBinding(final SortOrderSelectFragment target, View source) {
        this.target = target;

        View view;
        target.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_0, "field 'wheelPicker'", WheelPicker.class);
        // The cancel and ok buttons have no field on the fragment; they are looked up only to
        // attach listeners, and each is remembered solely so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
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
        SortOrderSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelPicker = null;

        // Because the buttons have no fragment field, clearing these listeners is the only step
        // that releases the fragment from them.
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
    }
}
