/*
 * Makes four views in JLSharingFragment's layout clickable and sends taps to cancel, shareToWX,
 * shareToPYQ and copyLink. No fragment fields are set. The views are held here only so that unbind
 * can detach their listeners, and unbind throws if it is called twice.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class JLSharingFragment_ViewBinding implements Unbinder {
    private JLSharingFragment target;

    private View view2131296370;

    private View view2131296716;

    private View view2131296717;

    private View view2131296732;

    /**
     * Every lookup is required and throws at once if its id is missing; the quoted method name
     * appears in that message.
     */
    public JLSharingFragment_ViewBinding(final JLSharingFragment target, View source) {
        this.target = target;

        View view;
        // The four targets share the local variable view, so each is stored in its own field
        // before the next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        view2131296370 = view;
        // The debounced listener drops a repeat tap that arrives before the library re-enables
        // clicks, so a double tap on cancel or a share option acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wx, "method 'shareToWX'");
        view2131296732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToWX();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_pyq, "method 'shareToPYQ'");
        view2131296716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToPYQ();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_link, "method 'copyLink'");
        view2131296717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyLink();
            }
        });
    }

    @Override
    public void unbind() {
        // Only the listeners need undoing, since no fragment fields were set; target is still
        // cleared so a repeat call throws.
        JLSharingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296370.setOnClickListener(null);
        view2131296370 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131296716.setOnClickListener(null);
        view2131296716 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
    }
}
