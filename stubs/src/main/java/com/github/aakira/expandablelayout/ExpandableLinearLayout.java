package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for com.github.aakira.expandablelayout, which no registry serves. Written from this app's callers: a
 * vertical LinearLayout that starts collapsed (measured 0 high) and expands or collapses at once, without animation.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        requestLayout();
    }

    public void collapse() {
        expanded = false;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) setMeasuredDimension(getMeasuredWidth(), 0);
    }
}
