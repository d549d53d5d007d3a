/*
 * Binds the benefit dialog's container, title, description and close button to the fragment.
 * Clicks go to onClose, onLiveChat and onCallService. The source must be the fragment's inflated
 * view. unbind nulls the four fields and detaches all three listeners.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class JLBenefitDialogFragment_ViewBinding implements Unbinder {
    private JLBenefitDialogFragment target;

    private View view7f0900a7;
    private View view7f0900b7;
    private View view7f0900a3;

    public JLBenefitDialogFragment_ViewBinding(final JLBenefitDialogFragment target, View source) {
        this.target = target;

        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
        // The close button is both a field, cast to ImageView, and the target for onClose.
        View view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClose'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        // The live chat button has no fragment field, so its only reference is stored here.
        view = Utils.findRequiredView(source, R.id.btn_livechat, "method 'onLiveChat'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLiveChat();
            }
        });
        // The call service button is found by the same id as in CallServiceFragment's binding but
        // calls onCallService here.
        view = Utils.findRequiredView(source, R.id.btn_call_service, "method 'onCallService'");
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCallService();
            }
        });
    }

    @Override
    public void unbind() {
        JLBenefitDialogFragment target = this.target;
        // Throws on a second call, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialog = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.btnClose = null;

        // Each stored button loses its listener, which drops that listener's reference to the
        // fragment.
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
    }
}
