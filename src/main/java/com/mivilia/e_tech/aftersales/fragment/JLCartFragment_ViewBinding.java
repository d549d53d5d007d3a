/*
 * Looks up the cart screen's views in an inflated layout, stores them in JLCartFragment's fields
 * and sends clicks on three of them to checkout, goHome and selectAllOnClick. The constructor does
 * all of the wiring at once. unbind reverses it, may run only once, and leaves the fragment's view
 * fields null.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class JLCartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private JLCartFragment target;

    /**
     * The three View fields keep the clicked views only so that unbind can detach their listeners.
     */
    private View view2131296380;

    private View view2131296459;

    private View view2131296988;

    /**
     * Every lookup is required: a missing id, or a view that is not of the requested class, throws
     * at once, with the quoted field or method text in the message.
     */
    public JLCartFragment_ViewBinding(final JLCartFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'tvTotal'", TextView.class);
        // btn_checkout is both a field and a click target, so it is fetched untyped first, cast
        // separately, and the same View object then gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'btnCheckout' and method 'checkout'");
        target.btnCheckout = Utils.castView(view, R.id.btn_checkout, "field 'btnCheckout'", Button.class);
        view2131296380 = view;
        // The debounced listener drops a repeat click that arrives before the library re-enables
        // clicks, so a fast double tap runs checkout only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkout();
            }
        });
        target.checkoutBlock = Utils.findRequiredView(source, R.id.checkout_block, "field 'checkoutBlock'");
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.go_home, "field 'btnGoHome' and method 'goHome'");
        target.btnGoHome = Utils.castView(view, R.id.go_home, "field 'btnGoHome'", Button.class);
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHome();
            }
        });
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.saved, "field 'tvSaved'", TextView.class);
        target.bottomBlock = Utils.findRequiredView(source, R.id.bottom_block, "field 'bottomBlock'");
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.select_cart_all, "field 'cbSelectAll'", CheckBox.class);
        target.mSwiper = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiper'", SwipeRefreshLayout.class);
        // tv_select_all is only a click target and gets no fragment field; the cbSelectAll
        // checkbox bound above gets no listener here.
        view = Utils.findRequiredView(source, R.id.tv_select_all, "method 'selectAllOnClick'");
        view2131296988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAllOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is read and cleared before anything else, so a repeated call throws
        // IllegalStateException instead of clearing the fields twice.
        JLCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvTotal = null;
        target.btnCheckout = null;
        target.checkoutBlock = null;
        target.emptyView = null;
        target.btnGoHome = null;
        target.tvSaved = null;
        target.bottomBlock = null;
        target.cbSelectAll = null;
        target.mSwiper = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the fragment reachable.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131296988.setOnClickListener(null);
        view2131296988 = null;
    }
}
