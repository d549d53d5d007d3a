package com.mivilia.e_tech.aftersales.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivilia.e_tech.R;

/** The progress row a store list shows while its next page loads; its height is given in px. */
public class LoadMoreItem extends SimpleItem {
    private final int itemHeight;
    private final String text;

    public LoadMoreItem(int itemHeight, String text) {
        this.itemHeight = itemHeight;
        this.text = text;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    Object key() {
        return "load_more";
    }

    @Override
    void bind(View view) {
        view.setMinimumHeight(itemHeight);
        if (text != null) ((TextView) view.findViewById(R.id.text)).setText(text);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_load_more;
    }
}
