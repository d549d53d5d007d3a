/*
 * An ItemViewManager whose click handling expands or collapses ExpandableGeneralItemView rows. An
 * optional single mode collapses every row before toggling the clicked one.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivilia.e_tech.R;

public class ExpandableItemViewManager extends ItemViewManager {

    private boolean singleMode = false;

    public ExpandableItemViewManager(Context context) {
        this(context, null);
    }

    public ExpandableItemViewManager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableItemViewManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableItemViewManager);
        // Index 0 is the first attribute of the styleable; it is false when unset.
        singleMode = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        // In single mode, an open row that is clicked is collapsed by collapseAll, then onChange
        // expands it again, so it stays open. A closed row that is clicked becomes the only open
        // one.
        if (singleMode) {
            collapseAll();
        }
        ((ExpandableGeneralItemView)v).onChange();
    }

    public void collapseAll() {
        for (int i = 0, count = getViewCount(); i < count; i++) {
            // Every view the manager holds must be an ExpandableGeneralItemView, or this cast
            // throws.
            ExpandableGeneralItemView expandableGeneralItemView = (ExpandableGeneralItemView) getView(i);
            expandableGeneralItemView.collapse();
        }
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }
}
