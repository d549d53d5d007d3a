/*
 * Binds the tips text onto an OrderConfirmedActivity and routes the my-orders and back buttons to
 * goMyOrders and backToStore. Both buttons are held only by this binding, so unbind can detach
 * their listeners after nulling the activity's field.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class OrderConfirmedActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrderConfirmedActivity target;
    private View view7f0900bb;
    private View view7f0900a0;

    public OrderConfirmedActivity_ViewBinding(OrderConfirmedActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public OrderConfirmedActivity_ViewBinding(final OrderConfirmedActivity target, View source) {
        super(target, source);
        this.target = target;
        // tvTips is filled from the textView2 id; the field name and the id name differ.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tvTips'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_my_orders, "method 'goMyOrders'");
        this.view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.goMyOrders();
            }
        });
        // After this reassignment source is the back button, not the root, so any later lookup
        // would search inside that button.
        source = Utils.findRequiredView(source, R.id.btn_back, "method 'backToStore'");
        this.view7f0900a0 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.backToStore();
            }
        });
    }

    public void unbind() {
        OrderConfirmedActivity target = this.target;
        // Guards against unbinding twice, since target is cleared below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTips = null;
            // Listeners are removed so the views stop holding the activity through the anonymous
            // classes.
            this.view7f0900bb.setOnClickListener(null);
            this.view7f0900bb = null;
            this.view7f0900a0.setOnClickListener(null);
            this.view7f0900a0 = null;
            super.unbind();
        }
    }
}
