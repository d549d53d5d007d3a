/*
 * Keeps a quantity in count, starting at 1 and held between 1 and the good's stock by onPlus and
 * onMinus. showCount redraws the number and enables each button only when a further step is
 * allowed. Add to cart posts the good id and count, broadcasts a cart badge increase over EventBus
 * and closes. Buy now builds a one-brand, one-good cart payload and hands it to CheckoutActivity.
 * The working flag guards the cart request; onError clears it and maps two server error codes to
 * stock messages.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.ASError;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.domain.Good;
import com.mivilia.e_tech.event.CartBadgeUpdate;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import retrofit2.HttpException;

/**
 * Chooses how many of a good (1 up to its stock), then adds them to the cart or buys them now (checkout of this
 * good alone). Extras as ProductActivity.
 */
public class ProductSKUActivity extends BaseActivity {
    TextView tvBrand;
    TextView tvName;
    ImageView image;
    TextView tvPrice;
    TextView tvVipPrice;
    TextView tvStock;
    ImageView btnPlus;
    ImageView btnMinus;
    TextView tvNumber;
    Button btnBuyNow;
    Button btnAddToCart;
    LinearLayout container;

    private Brands.BrandBrief brand;
    private Good good;
    /**
     * The selected quantity; with stock 0 it still starts at 1, and both plus and minus start
     * disabled.
     */
    private int count = 1;
    private boolean working;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_as_good_sku);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        brand = new Gson().fromJson(getIntent().getStringExtra(ProductActivity.EXTRA_BRAND), Brands.BrandBrief.class);
        good = new Gson().fromJson(getIntent().getStringExtra(ProductActivity.EXTRA_GOOD), Good.class);
        tvBrand.setText(brand.getName());
        tvName.setText(good.getName());
        // The price is rounded up for display, so 19.2 shows as 20, while buyNow sends the
        // unrounded price.
        tvPrice.setText(getString(R.string.price, Math.ceil(good.getPrice())));
        tvStock.setText(getString(R.string.store_stock, good.getStock()));
        showCount();
    }

    private void showCount() {
        tvNumber.setText(String.valueOf(count));
        btnMinus.setEnabled(count > 1);
        // With stock 3, plus is disabled at count 3 and minus is disabled at count 1.
        btnPlus.setEnabled(count < good.getStock());
    }

    void onPlus() {
        // The bound is checked again here, so a call at the limit leaves count unchanged.
        if (count < good.getStock()) count++;
        showCount();
    }

    void onMinus() {
        if (count > 1) count--;
        showCount();
    }

    void onAddToCart() {
        if (working) return;
        working = true;
        ASApi.getApi(this).addToCart(good.getId(), count).subscribe(o -> {
            working = false;
            // The badge event carries the added quantity, so listeners can raise the cart count by
            // count and not just by one.
            EventBus.getDefault().post(new CartBadgeUpdate(CartBadgeUpdate.Type.ADD, count));
            showCustomToast(R.string.store_added_to_cart);
            finish();
        }, this::onError);
    }

    /** Checks out this good alone, at its list price; the order is placed by CheckoutActivity. */
    void buyNow() {
        // Shaped as one entry of a cart-items array: a brand object with its goods array and price
        // totals, wrapped in an array for EXTRA_CART_ITEMS.
        JsonObject g = new JsonObject();
        g.addProperty("goodId", good.getId());
        g.addProperty("name", good.getName());
        g.addProperty("price", good.getPrice());
        g.addProperty("count", count);
        JsonArray goods = new JsonArray();
        goods.add(g);
        JsonObject item = new JsonObject();
        item.add("brand", new Gson().toJsonTree(brand));
        item.add("goods", goods);
        // Both totals are price times count with nothing added: price 20.0 and count 3 give 60.0
        // for goodsPrice and total.
        item.addProperty("goodsPrice", good.getPrice() * count);
        item.addProperty("total", good.getPrice() * count);
        JsonArray items = new JsonArray();
        items.add(item);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra(CheckoutActivity.EXTRA_CART_ITEMS, items.toString());
        // buyNow sets no working flag and places no order itself; the order is placed from
        // CheckoutActivity.
        intent.putExtra(CheckoutActivity.EXTRA_FROM_PDP, true);
        startActivity(intent);
    }

    private void onError(Throwable e) {
        // Cleared first, so every failure path, including the early returns below, allows a new
        // request.
        working = false;
        // Only HTTP 422 bodies are parsed as ASError; the error body is read as text and matched
        // on its code.
        if (e instanceof HttpException && ((HttpException) e).code() == 422) {
            try {
                ASError error = new Gson().fromJson(((HttpException) e).response().errorBody().string(), ASError.class);
                // 40406 and 40402 each show a message and return early, skipping the trace. Any
                // other code, a parse failure or a non-422 error falls through to printing the
                // trace.
                if (error.getCode() == 40406) {
                    showCustomToast(R.string.not_enough_stock);
                    return;
                } else if (error.getCode() == 40402) {
                    showCustomToast(R.string.good_not_available);
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        e.printStackTrace();
    }
}
