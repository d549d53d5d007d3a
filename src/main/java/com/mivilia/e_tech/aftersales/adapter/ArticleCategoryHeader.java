package com.mivilia.e_tech.aftersales.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.domain.Category;

import eu.davidea.flexibleadapter.items.IHeader;

/**
 * The category chips above the article and video lists: "all" first, then each category. A tap selects the chip
 * and reports its category id ({@link #ALL} for "all"). It is the lists' header item, which sticks at the top.
 */
public class ArticleCategoryHeader extends SimpleItem implements IHeader<SimpleItem.Holder> {

    /** The id the lists take for "all categories". */
    public static final long ALL = 2131362041L;

    public interface Listener {
        void onCategory(long cid);
    }

    private final Listener listener;
    private Category[] categories = new Category[0];
    private long selected = ALL;

    public ArticleCategoryHeader(Listener listener) {
        this.listener = listener;
    }

    public void setCategories(Category[] categories) {
        this.categories = categories == null ? new Category[0] : categories;
    }

    @Override
    Object key() {
        return "categories";
    }

    @Override
    void bind(View view) {
        LinearLayout chips = view.findViewById(R.id.chips);
        chips.removeAllViews();
        addChip(chips, ALL, view.getContext().getString(R.string.store_all));
        for (Category c : categories) {
            addChip(chips, c.getId(), c.getName());
        }
    }

    private void addChip(LinearLayout chips, long id, String name) {
        TextView chip = new TextView(chips.getContext());
        chip.setText(name);
        chip.setPadding(24, 12, 24, 12);
        chip.setSelected(id == selected);
        chip.setOnClickListener(v -> {
            selected = id;
            for (int i = 0; i < chips.getChildCount(); i++) {
                chips.getChildAt(i).setSelected(chips.getChildAt(i) == v);
            }
            listener.onCategory(id);
        });
        chips.addView(chip);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_header_article_categories;
    }
}
