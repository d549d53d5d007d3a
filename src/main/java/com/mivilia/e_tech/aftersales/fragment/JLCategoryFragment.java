/*
 * The categories tab lists goods categories and brands in two lists, plus a search entry. Each
 * list first shows the copy cached in Prefs. It then requests the network copy, which overwrites
 * both the cache and the list when it arrives. A category tap opens search filtered by that
 * category; a brand tap opens the brand's goods page with the brand as JSON.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.activity.BrandGoodsActivity;
import com.mivilia.e_tech.aftersales.activity.SearchActivity;
import com.mivilia.e_tech.aftersales.adapter.TextListAdapter;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.domain.Category;
import com.mivilia.e_tech.app.Prefs;

/**
 * The categories tab: a search entry, the goods categories and the brands. A category opens its goods, a brand
 * its own page; both lists are cached in Prefs and shown from there until the network copy arrives.
 */
public class JLCategoryFragment extends Fragment {

    /**
     * Passes the category's id and name so the search screen filters by it and shows it as its
     * title.
     */
    private final TextListAdapter<Category> categories = new TextListAdapter<>(Category::getName, c ->
            startActivity(new Intent(getContext(), SearchActivity.class)
                    .putExtra(SearchActivity.EXTRA_CATEGORY_ID, c.getId())
                    .putExtra(SearchActivity.EXTRA_TITLE, c.getName())));
    /**
     * The brand goes as Gson JSON under extra_brand, the same key BrandAboutFragment reads its
     * brand from.
     */
    private final TextListAdapter<Brands.BrandBrief> brands = new TextListAdapter<>(Brands.BrandBrief::getName, b ->
            startActivity(new Intent(getContext(), BrandGoodsActivity.class)
                    .putExtra("extra_brand", new Gson().toJson(b))
                    .putExtra("extra_title", b.getName())));

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jl_category, container, false);
        view.findViewById(R.id.search).setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        setUp(view.findViewById(R.id.rv_categories), categories);
        setUp(view.findViewById(R.id.rv_brands), brands);
        Prefs prefs = Prefs.get(getContext());
        // Cached lists appear at once; if a request fails, only the stack trace is printed and the
        // cached copy stays on screen.
        categories.setItems(prefs.getGoodCategories());
        brands.setItems(prefs.getBrands());
        ASApi.getApi(getContext()).getGoodCategories().subscribe(c -> {
            // The cache is written before the list is updated, so the next opening of the tab
            // starts from this copy.
            prefs.setGoodCategories(c);
            categories.setItems(c);
        }, Throwable::printStackTrace);
        ASApi.getApi(getContext()).getBrands().subscribe(b -> {
            prefs.setBrands(b);
            brands.setItems(b);
        }, Throwable::printStackTrace);
        return view;
    }

    private void setUp(RecyclerView rv, RecyclerView.Adapter<?> adapter) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }
}
