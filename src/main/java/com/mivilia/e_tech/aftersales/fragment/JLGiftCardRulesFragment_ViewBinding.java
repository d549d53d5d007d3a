/*
 * Binds the gift card rules screen's root, anchor, rules text and triangle views into
 * JLGiftCardRulesFragment, and makes a tap on the root call onCancel. unbind nulls those four
 * fields, removes the root's listener and throws if it is called a second time.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class JLGiftCardRulesFragment_ViewBinding implements Unbinder {
    private JLGiftCardRulesFragment target;

    private View view2131296610;

    public JLGiftCardRulesFragment_ViewBinding(final JLGiftCardRulesFragment target, View source) {
        this.target = target;

        View view;
        // root is both a field and the tap target, so a click that reaches the root layout itself
        // calls onCancel; castView throws if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onCancel'");
        target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
        view2131296610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        // anchor and triangle are plain Views, so the layout only has to contain them, with no
        // type check.
        target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
        target.tvGiftCardRules = Utils.findRequiredViewAsType(source, R.id.gift_card_rules, "field 'tvGiftCardRules'", TextView.class);
        target.triangle = Utils.findRequiredView(source, R.id.triangle, "field 'triangle'");
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second call fail with IllegalStateException.
        JLGiftCardRulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.anchor = null;
        target.tvGiftCardRules = null;
        target.triangle = null;

        view2131296610.setOnClickListener(null);
        view2131296610 = null;
    }
}
