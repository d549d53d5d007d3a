package com.mivilia.e_tech.aftersales.adapter;

import android.view.View;

import com.mivilia.e_tech.R;

/** Footer of a store list that has loaded everything. */
public class ListNoMore extends SimpleItem {

    @Override
    Object key() {
        return "no_more";
    }

    @Override
    void bind(View view) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_no_more;
    }
}
