/*
 * Parses the brand from the intent and mounts the brand header fragment with the same raw JSON.
 * Lists the brand's goods through a text adapter; a tap opens the product page. The base class's
 * toolbar fade is switched off, so the toolbar stays opaque. load runs once at start and again on
 * every pull-to-refresh.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.adapter.TextListAdapter;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.domain.Good;
import com.mivilia.e_tech.aftersales.fragment.BrandAboutFragment;
import com.mivilia.e_tech.utils.UDeskUtil;

import java.util.HashMap;
import java.util.Map;

/** A brand's head (BrandAboutFragment) and goods (extra_brand: BrandBrief JSON, extra_title); pull to refresh; live chat with the brand. */
public class BrandGoodsActivity extends FancyJLBaseActivity {

    private Brands.BrandBrief brand;
    /**
     * Rows show each good's name; a tap hands the good to ProductActivity.show, which fetches its
     * brand before opening the page.
     */
    private final TextListAdapter<Good> goods = new TextListAdapter<>(Good::getName, g -> ProductActivity.show(this, g));

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_jl_brand_goods);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brand = new Gson().fromJson(getIntent().getStringExtra("extra_brand"), Brands.BrandBrief.class);
        setTitle(getIntent().getStringExtra("extra_title"));
        setFancyEnabled(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.header_container, BrandAboutFragment.newInstance(getIntent().getStringExtra("extra_brand"))).commit();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(goods);
        mSwiper.setOnRefreshListener(this::load);
        load();
    }

    private void load() {
        Map<String, String> filters = new HashMap<>();
        // Only the first page is requested, so a refresh replaces the list with page one and no
        // further pages load.
        filters.put("page", "1");
        filters.put("brand_id", String.valueOf(brand.getId()));
        ASApi.getApi(this).getGoods(filters).subscribe(p -> {
            // The spinner stops on both success and failure; on failure the old items stay in the
            // list.
            mSwiper.setRefreshing(false);
            goods.setItems(p.getData());
        }, e -> {
            mSwiper.setRefreshing(false);
            e.printStackTrace();
        });
    }

    void onLivechat() {
        UDeskUtil.entryChat(this, mPrefs.getJLUser());
    }
}
