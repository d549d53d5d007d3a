/*
 * Attaches the cancel and call service buttons to the fragment's cancel and callService methods
 * without binding any fragment fields. The two views are held here only so unbind can remove their
 * listeners.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CallServiceFragment_ViewBinding implements Unbinder {
    private CallServiceFragment target;

    private View view7f0900a4;
    private View view7f0900a3;

    public CallServiceFragment_ViewBinding(final CallServiceFragment target, View source) {
        this.target = target;

        // The fragment has no field for either button, so the lookup message names only the
        // method.
        View view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call_service, "method 'callService'");
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callService();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works on the target field directly, since there are no fragment fields to clear;
        // a second call still throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
    }
}
