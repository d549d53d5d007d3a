/*
 * Connects a WelcomeDialogFragment to its layout by filling four view fields and routing the next
 * and close controls to onNext and onClose through debouncing click listeners. All lookups are
 * required, so a layout lacking any of the ids, or holding the wrong view type, throws during
 * construction. unbind clears the fields and listeners and rejects a second call.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class WelcomeDialogFragment_ViewBinding implements Unbinder {
    private WelcomeDialogFragment target;

    private View view7f0900bd;
    private View view7f0900a7;

    public WelcomeDialogFragment_ViewBinding(final WelcomeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", RelativeLayout.class);
        target.welcomeBlock = Utils.findRequiredViewAsType(source, R.id.welcome_block, "field 'welcomeBlock'", LinearLayout.class);
        // The id is looked up once as a plain View, then cast to the field's type, so one instance
        // serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f0900bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClose'");
        // btnClose is bound as an ImageView, not a Button, so the layout entry for btn_close must
        // be an ImageView or the cast fails.
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeDialogFragment target = this.target;
        // Nulling target first turns a repeated unbind into an IllegalStateException instead of a
        // NullPointerException on the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialog = null;
        target.welcomeBlock = null;
        target.btnNext = null;
        target.btnClose = null;

        view7f0900bd.setOnClickListener(null);
        view7f0900bd = null;
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
    }
}
