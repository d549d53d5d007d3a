/*
 * Shows store goods one per line, fetched from the goods endpoint, and fetches them again whenever
 * the search view reports a keyword. Each search builds a filter map for page 1. It adds the
 * category id from the intent when that id is positive and the keyword when it is non-empty. It
 * then replaces the list with the answer. Tapping a good hands it to ProductActivity.show.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.adapter.TextListAdapter;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Good;
import com.mivilia.e_tech.aftersales.widget.SearchView;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Goods of the store by keyword, optionally within a category (extra_category_id, extra_title); a keyword searched
 * is kept in the search history.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Read as a long; when it is missing or not positive, no category_id filter is sent, so goods
     * of all categories come back.
     */
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";
    public static final String EXTRA_TITLE = "extra_title";

    SearchView searchView;
    RecyclerView mRecyclerView;

    /**
     * Each row is labelled with the good's name; the tap lambda captures this activity.
     */
    private final TextListAdapter<Good> goods = new TextListAdapter<>(Good::getName, g -> ProductActivity.show(this, g));

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_jl_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) setTitle(title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(goods);
        searchView.setOnSearchListener(this::search);
        // An empty keyword loads the first page with no keyword filter and adds nothing to the
        // search history.
        search("");
    }

    private void search(String keyword) {
        Map<String, String> filters = new HashMap<>();
        filters.put("page", "1");
        long category = getIntent().getLongExtra(EXTRA_CATEGORY_ID, 0);
        if (category > 0) filters.put("category_id", String.valueOf(category));
        if (!TextUtils.isEmpty(keyword)) {
            filters.put("keyword", keyword);
            mPrefs.addSearchHistory(keyword);
        }
        // Each answer replaces the whole list; a failure is only printed, so the rows already
        // shown stay.
        ASApi.getApi(this).getGoods(filters).subscribe(p -> goods.setItems(p.getData()), Throwable::printStackTrace);
    }
}
