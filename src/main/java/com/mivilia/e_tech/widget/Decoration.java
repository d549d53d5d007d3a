/*
 * Draws the divider drawable between RecyclerView items and reserves matching space around them.
 * The first item gets an extra leading gap, so the list starts with a divider as well.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;

public class Decoration extends DividerItemDecoration {
    private Drawable mDivider;
    private int mOrientation;

    public Decoration(Context context, int orientation) {
        super(context, orientation);
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, R.drawable.divider);
        setDrawable(mDivider);
    }

    /**
     * A vertical list gives every item one divider height below it, and adapter position 0 also
     * gets one above. A horizontal list does the same with widths on the right and, for position
     * 0, the left.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (mOrientation == LinearLayout.VERTICAL) {
            int dividerHeight = mDivider.getIntrinsicHeight();
            outRect.set(0, pos == 0 ? dividerHeight : 0, 0, dividerHeight);
        } else {
            int dividerWidth = mDivider.getIntrinsicWidth();
            outRect.set(pos == 0 ? dividerWidth : 0, 0, dividerWidth, 0);
        }
    }
}
