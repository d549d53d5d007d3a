/*
 * Connects the loyalty screen to JLLoyaltyFragment by storing sixteen views, from the member card
 * and progress bar to the point and gift card texts, in its fields. It also attaches debounced
 * listeners to twelve views, and each one calls a single fragment method such as showTierRules,
 * ordersOnClick or onBirthday. points_gift_card is the only view that is both a field and a click
 * target. The constructor needs every id to be present with the right class; unbind clears the
 * fields and removes the twelve listeners, and a second call throws.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class JLLoyaltyFragment_ViewBinding implements Unbinder {
    private JLLoyaltyFragment target;

    /**
     * The twelve View fields below each keep one click-bound view, held only so that unbind can
     * remove its listener. They are declared in a different order from the one they are bound in,
     * and each is set and cleared independently.
     */
    private View view2131296613;

    private View view2131296629;

    private View view2131296630;

    private View view2131296676;

    private View view2131297028;

    private View view2131296708;

    private View view2131296711;

    private View view2131296720;

    private View view2131296730;

    private View view2131296736;

    private View view2131296737;

    private View view2131296738;

    /**
     * Any missing id, or a view of the wrong class, throws during construction, so the fragment
     * never receives a partly bound layout.
     */
    public JLLoyaltyFragment_ViewBinding(final JLLoyaltyFragment target, View source) {
        this.target = target;

        View view;
        // The typed lookups check the class: member_card must be a RelativeLayout, card_bottom_bg
        // a FrameLayout and progress a ProgressBar.
        target.card = Utils.findRequiredViewAsType(source, R.id.member_card, "field 'card'", RelativeLayout.class);
        target.cardBottom = Utils.findRequiredViewAsType(source, R.id.card_bottom_bg, "field 'cardBottom'", FrameLayout.class);
        target.progressBlock = Utils.findRequiredViewAsType(source, R.id.progress_block, "field 'progressBlock'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        // dotGold, dotPlatinum and root are plain Views, so only their presence is checked; root
        // gets no listener here.
        target.dotGold = Utils.findRequiredView(source, R.id.dot_gold, "field 'dotGold'");
        target.dotPlatinum = Utils.findRequiredView(source, R.id.dot_platinum, "field 'dotPlatinum'");
        target.textGold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'textGold'", TextView.class);
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        target.nextLevel = Utils.findRequiredViewAsType(source, R.id.next_level, "field 'nextLevel'", TextView.class);
        target.myPoints = Utils.findRequiredViewAsType(source, R.id.my_points, "field 'myPoints'", TextView.class);
        target.numPoints = Utils.findRequiredViewAsType(source, R.id.num_points, "field 'numPoints'", TextView.class);
        target.giftCardNum = Utils.findRequiredViewAsType(source, R.id.gift_card_num, "field 'giftCardNum'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.no_, "field 'tvNum'", TextView.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'tvExpire'", TextView.class);
        // This view is both a field and a click target, so it is fetched untyped, cast to
        // TextView, and then given the listener that calls showGiftCardRules.
        view = Utils.findRequiredView(source, R.id.points_gift_card, "field 'tvPointsGiftCard' and method 'showGiftCardRules'");
        target.tvPointsGiftCard = Utils.castView(view, R.id.points_gift_card, "field 'tvPointsGiftCard'", TextView.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGiftCardRules();
            }
        });
        // Each remaining view is a click target with no fragment field, saved to a private field
        // before the shared local view is reused.
        view = Utils.findRequiredView(source, R.id.upgrade_rule, "method 'showTierRules'");
        view2131296737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTierRules();
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_terms_rules, "method 'showMemberRules'");
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMemberRules();
            }
        });
        view = Utils.findRequiredView(source, R.id.points, "method 'showPointsHistory'");
        view2131297028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPointsHistory();
            }
        });
        // The id and the method name need not match: phone_call calls callServiceOnClick and
        // customer_service calls livechat, so trace a tap by its id.
        view = Utils.findRequiredView(source, R.id.phone_call, "method 'callServiceOnClick'");
        view2131296630 = view;
        // As with every listener here, the debouncing drops a repeat tap that arrives before the
        // library re-enables clicks, so a fast double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callServiceOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.orders, "method 'ordersOnClick'");
        view2131296613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ordersOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_service, "method 'livechat'");
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.livechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.info, "method 'onInfo'");
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tryout, "method 'onTryout'");
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTryout();
            }
        });
        view = Utils.findRequiredView(source, R.id.reservation, "method 'onReservation'");
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReservation();
            }
        });
        // birthday_double_points and member_discount are the last two targets, calling onBirthday
        // and onMemberDiscount.
        view = Utils.findRequiredView(source, R.id.birthday_double_points, "method 'onBirthday'");
        view2131296711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.member_discount, "method 'onMemberDiscount'");
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMemberDiscount();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second call finds null and throws IllegalStateException.
        JLLoyaltyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the sixteen fields stops the fragment from holding views after they are unbound;
        // code that reads these fields later must allow for null.
        target.card = null;
        target.cardBottom = null;
        target.progressBlock = null;
        target.progressBar = null;
        target.dotGold = null;
        target.dotPlatinum = null;
        target.textGold = null;
        target.root = null;
        target.level = null;
        target.nextLevel = null;
        target.myPoints = null;
        target.numPoints = null;
        target.giftCardNum = null;
        target.tvNum = null;
        target.tvExpire = null;
        target.tvPointsGiftCard = null;

        // The listeners are removed in the order they were bound, which drops the anonymous
        // classes that capture target.
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        view2131296737.setOnClickListener(null);
        view2131296737 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
        view2131297028.setOnClickListener(null);
        view2131297028 = null;
        view2131296630.setOnClickListener(null);
        view2131296630 = null;
        view2131296613.setOnClickListener(null);
        view2131296613 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131296711.setOnClickListener(null);
        view2131296711 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
    }
}
