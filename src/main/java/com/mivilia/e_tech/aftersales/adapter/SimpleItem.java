package com.mivilia.e_tech.aftersales.adapter;

import android.view.View;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Common part of the store list items: one layout per item type and a holder that keeps the item's root view
 * (wrapped for a header item, so that it can stick).
 * Items are equal when they are of the same class and show the same entity key.
 */
abstract class SimpleItem extends AbstractFlexibleItem<SimpleItem.Holder> {

    static class Holder extends FlexibleViewHolder {
        final View view;

        Holder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
            super(view, adapter, stickyHeader);
            this.view = view;
        }
    }

    /** What tells two items apart in the list. */
    abstract Object key();

    abstract void bind(View view);

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && key().equals(((SimpleItem) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public Holder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new Holder(view, adapter, this instanceof IHeader);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, Holder holder, int position, List<Object> payloads) {
        bind(holder.view);
    }
}
