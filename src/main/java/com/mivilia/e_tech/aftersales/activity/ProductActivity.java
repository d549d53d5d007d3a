/*
 * Builds a product page from the brand and good JSON extras, showing the price rounded up and the
 * stock. Two buttons are wired. Select forwards the same extras to ProductSKUActivity. Share opens
 * a sharing dialog with an app deep link. The static show entry point fetches the good's brand
 * first, so callers holding only a Good can open the page.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.domain.Good;
import com.mivilia.e_tech.aftersales.fragment.JLSharingFragment;

/**
 * A product page (extras extra_brand, extra_good: JSON of BrandBrief and Good): name, brand, price and stock, with
 * "select" (ProductSKUActivity, to add to the cart or buy now) and "share".
 */
public class ProductActivity extends BaseActivity {

    public static final String EXTRA_BRAND = "extra_brand";
    public static final String EXTRA_GOOD = "extra_good";

    private Brands.BrandBrief brand;
    private Good good;

    /** Opens a good of a list: its brand is fetched first, as the deep link does. */
    public static void show(Context context, Good good) {
        // If the brand fetch fails, only the trace is printed and no page opens.
        ASApi.getApi(context).getBrand(good.getBrandId()).subscribe(brand -> {
            Intent intent = new Intent(context, ProductActivity.class);
            intent.putExtra(EXTRA_BRAND, new Gson().toJson(brand));
            intent.putExtra(EXTRA_GOOD, new Gson().toJson(good));
            context.startActivity(intent);
        }, Throwable::printStackTrace);
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_product);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        // Both extras are required: a missing one parses to null, and the getName calls below then
        // throw.
        brand = new Gson().fromJson(getIntent().getStringExtra(EXTRA_BRAND), Brands.BrandBrief.class);
        good = new Gson().fromJson(getIntent().getStringExtra(EXTRA_GOOD), Good.class);
        setTitle(brand.getName());
        ((TextView) findViewById(R.id.name)).setText(good.getName());
        ((TextView) findViewById(R.id.brand)).setText(brand.getName());
        ((TextView) findViewById(R.id.price)).setText(getString(R.string.price, Math.ceil(good.getPrice())));
        ((TextView) findViewById(R.id.stock)).setText(getString(R.string.store_stock, good.getStock()));
        findViewById(R.id.btn_select).setOnClickListener(v -> {
            Intent intent = new Intent(this, ProductSKUActivity.class);
            // Copying all extras passes EXTRA_BRAND and EXTRA_GOOD on unchanged, and
            // ProductSKUActivity parses them the same way.
            intent.putExtras(getIntent());
            startActivity(intent);
        });
        findViewById(R.id.btn_share).setOnClickListener(v -> JLSharingFragment
                .newInstance(good.getName(), brand.getName(), "etech://open/share/" + good.getBrandId() + "/productId/" + good.getId(), brand.getCoverImage())
                .show(getSupportFragmentManager(), "share"));
    }
}
