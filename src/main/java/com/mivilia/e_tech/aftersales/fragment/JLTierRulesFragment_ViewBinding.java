/*
 * Binds the tier rules screen's root, progress bar, gold marker, gold tip and the two rule texts
 * into JLTierRulesFragment, and makes a tap on the root call onRoot. The constructor fails at once
 * if any id is missing or has the wrong class. unbind nulls the eight fields, removes the root's
 * listener and throws if it is called again.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class JLTierRulesFragment_ViewBinding implements Unbinder {
    private JLTierRulesFragment target;

    private View view2131296610;

    public JLTierRulesFragment_ViewBinding(final JLTierRulesFragment target, View source) {
        this.target = target;

        View view;
        // root is both a field and the click target, so it is fetched untyped and then cast;
        // castView throws unless it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onRoot'");
        target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
        view2131296610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRoot();
            }
        });
        // bar, dotGold and goldTriangle are plain Views, so only their presence is checked; the
        // rule texts must be TextViews and goldTip a LinearLayout.
        target.bar = Utils.findRequiredView(source, R.id.progress_bar, "field 'bar'");
        target.dotGold = Utils.findRequiredView(source, R.id.dot_gold, "field 'dotGold'");
        target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
        target.goldTip = Utils.findRequiredViewAsType(source, R.id.gold_tip, "field 'goldTip'", LinearLayout.class);
        target.goldTriangle = Utils.findRequiredView(source, R.id.gold_triangle, "field 'goldTriangle'");
        target.tvRuleGold = Utils.findRequiredViewAsType(source, R.id.tv_rule_gold, "field 'tvRuleGold'", TextView.class);
        target.tvRulePlatinum = Utils.findRequiredViewAsType(source, R.id.tv_rule_platinum, "field 'tvRulePlatinum'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second call fail with IllegalStateException.
        JLTierRulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.bar = null;
        target.dotGold = null;
        target.textGold = null;
        target.goldTip = null;
        target.goldTriangle = null;
        target.tvRuleGold = null;
        target.tvRulePlatinum = null;

        // Detaching the listener releases the anonymous class that captures target.
        view2131296610.setOnClickListener(null);
        view2131296610 = null;
    }
}
