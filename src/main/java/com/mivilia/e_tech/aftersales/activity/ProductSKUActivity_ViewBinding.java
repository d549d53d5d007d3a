/*
 * Wires the product SKU screen's views into the activity's fields and routes four clicks (plus,
 * minus, buy now, add to cart) to the activity's handler methods, after the base binding has done
 * its own lookups from the same source view. The constructor must finish before the activity
 * touches any bound field. unbind reverses the work: it clears the fields, detaches the listeners,
 * then releases the base binding. Each clickable view is also kept in a field here, so its
 * listener can still be removed after the activity's own references are nulled.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class ProductSKUActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and the first unbind; unbind relies on the null to reject
     * a second call.
     */
    private ProductSKUActivity target;

    /**
     * These four views are held only so unbind can remove the click listener from each one.
     */
    private View view7f090303;
    private View view7f09028f;
    private View view7f0900a1;
    private View view7f09009b;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups below fail.
     */
    public ProductSKUActivity_ViewBinding(ProductSKUActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductSKUActivity_ViewBinding(final ProductSKUActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws IllegalStateException, naming the field in its message, if
        // the id is absent under source or the view is not of the requested type.
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'tvBrand'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'tvVipPrice'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'tvStock'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast for the
        // field and stored for later listener removal.
        View view = Utils.findRequiredView(source, R.id.plus, "field 'btnPlus' and method 'onPlus'");
        target.btnPlus = Utils.castView(view, R.id.plus, "field 'btnPlus'", ImageView.class);
        view7f090303 = view;
        // The debouncing listener drops a click that arrives before the library has re-enabled
        // clicks after the previous one, so a fast double tap on plus calls onPlus only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlus();
            }
        });
        view = Utils.findRequiredView(source, R.id.minus, "field 'btnMinus' and method 'onMinus'");
        target.btnMinus = Utils.castView(view, R.id.minus, "field 'btnMinus'", ImageView.class);
        view7f09028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMinus();
            }
        });
        // tvNumber is a plain field with no click handler, so it needs no stored view.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'buyNow'");
        target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart' and method 'onAddToCart'");
        target.btnAddToCart = Utils.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'", Button.class);
        view7f09009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddToCart();
            }
        });
        // The SKU container is the last required view; if it is missing, the constructor throws
        // after the click listeners above are already attached.
        target.container = Utils.findRequiredViewAsType(source, R.id.sku_container, "field 'container'", LinearLayout.class);
    }

    /**
     * A second call throws IllegalStateException; teardown order is fields, then listeners, then
     * the base binding last.
     */
    @Override
    public void unbind() {
        ProductSKUActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBrand = null;
        target.tvName = null;
        target.image = null;
        target.tvPrice = null;
        target.tvVipPrice = null;
        target.tvStock = null;
        target.btnPlus = null;
        target.btnMinus = null;
        target.tvNumber = null;
        target.btnBuyNow = null;
        target.btnAddToCart = null;
        target.container = null;

        // Listeners are detached through the stored views, not through the activity's fields,
        // which were nulled just above.
        view7f090303.setOnClickListener(null);
        view7f090303 = null;
        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f09009b.setOnClickListener(null);
        view7f09009b = null;

        super.unbind();
    }
}
