/*
 * Lays out visible children as a vertical stack under an upward-pointing arrow, and paints a
 * rounded-rectangle bubble, the arrow and an optional blurred shadow behind them. The constructor
 * reads sizes and colours from styled attributes into fields shared by the measure, layout and
 * draw passes. onMeasure sums child heights plus the arrow and radius. onLayout places the
 * children from just below the arrow. dispatchDraw paints the background shapes before
 * RelativeLayout draws the children on top. All sizes are in pixels.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivilia.e_tech.R;

/**
 * Draws a rounded rectangle background with an arrow pointing up at its top edge.
 */
public class ArrowRelativeLayout extends RelativeLayout {
    /**
     * These defaults are in pixels and apply when the matching attribute is absent; an arrow
     * offset of 0 means the arrow is centred.
     */
    private int mArrowHeight = 20;
    private int mArrowWidth = 40;
    private int mRadius = 0;
    private int mBackgroundColor = Color.WHITE;
    private int mArrowOffset = 0;
    private int mShadowColor = Color.BLACK;
    private int mShadowThickness = 0;

    public ArrowRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only attributes actually set in XML or the style appear in the index list, so each field
        // keeps its default unless overridden.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowRelativeLayout, defStyle, 0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.ArrowRelativeLayout_arrow_height:
                    mArrowHeight = ta.getDimensionPixelSize(attr, mArrowHeight);
                    break;
                case R.styleable.ArrowRelativeLayout_arrow_width:
                    mArrowWidth = ta.getDimensionPixelSize(attr, mArrowWidth);
                    break;
                case R.styleable.ArrowRelativeLayout_radius:
                    mRadius = ta.getDimensionPixelSize(attr, mRadius);
                    break;
                case R.styleable.ArrowRelativeLayout_background_color:
                    mBackgroundColor = ta.getColor(attr, mBackgroundColor);
                    break;
                case R.styleable.ArrowRelativeLayout_arrow_offset:
                    mArrowOffset = ta.getDimensionPixelSize(attr, mArrowOffset);
                    break;
                case R.styleable.ArrowRelativeLayout_shadow_color:
                    mShadowColor = ta.getColor(attr, mShadowColor);
                    break;
                case R.styleable.ArrowRelativeLayout_shadow_thickness:
                    mShadowThickness = ta.getDimensionPixelSize(attr, mShadowThickness);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray must be released once read and may not be used afterwards.
        ta.recycle();
    }

    public ArrowRelativeLayout(Context context) {
        this(context, null);
    }

    public ArrowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int count = getChildCount();
        // Height starts with the arrow plus one radius and then stacks every visible child. With
        // arrow 20, radius 10, children 50 and 30 tall, and no margins or padding, plus shadow 4,
        // the result is 20+10+80+4 = 114. Width is the widest child plus its side margins.
        int height = mArrowHeight + mRadius;
        int width = 0;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // The cast relies on generateLayoutParams below.
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            if (childView.getVisibility() != View.GONE) {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, childView.getMeasuredWidth() + params.leftMargin + params.rightMargin);
                height += childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            }
        }
        // The shadow thickness is added once per axis, matching the strip that dispatchDraw leaves
        // free on the right and bottom.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight() + mShadowThickness,
                height + getPaddingTop() + getPaddingBottom() + mShadowThickness);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // The first child starts below the arrow plus half the radius. With arrow 20 and
        // radius 10, that is 25.
        int offsetY = mArrowHeight + mRadius / 2;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            int itemHeight = childView.getMeasuredHeight();
            // Each row starts where the previous visible row ended, summing the heights of
            // earlier rows.
            int offsetT = offsetY;
            int offsetB = offsetT + childView.getMeasuredHeight();
            offsetY = offsetB;
            // Children span from x 0 to the width less half the radius and the shadow; with width
            // 200, radius 10 and shadow 4 the right edge is 191. The margins counted in onMeasure
            // are not applied here.
            childView.layout(0, offsetT, r - l - mRadius / 2 - mShadowThickness, offsetB);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Software rendering is needed for BlurMaskFilter, which hardware-accelerated canvases do
        // not draw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mBackgroundColor);
        paint.setStyle(Paint.Style.FILL);
        // DST_OVER paints new shapes underneath pixels already on the canvas, so the shadow drawn
        // later ends up behind the bubble and arrow.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        // draw round rect background
        paint.setColor(mBackgroundColor);
        // The bubble starts at the arrow's height so the arrow sits on its top edge, and stops
        // short of the shadow strip on the right and bottom.
        canvas.drawRoundRect(new RectF(0, mArrowHeight, getMeasuredWidth() - mShadowThickness, getMeasuredHeight() - mShadowThickness),
                mRadius, mRadius, paint);

        // draw top arrow
        Path path = new Path();
        // With no offset the arrow is centred: width 200 and arrow 40 give startX 80 and apex 100.
        // Otherwise the offset runs from the right edge to the arrow's left corner: offset 60
        // gives a base from 140 to 180.
        int startX = mArrowOffset == 0 ? (getMeasuredWidth() - mArrowWidth) / 2 : getMeasuredWidth() - mArrowOffset;
        int startY = mArrowHeight;
        path.moveTo(startX, startY);
        path.lineTo(startX + mArrowWidth, startY);
        path.lineTo(startX + mArrowWidth / 2, 0);
        path.close();
        canvas.drawPath(path, paint);

        // draw shadow
        if (mShadowThickness > 0) {
            // OUTER blur draws only the halo outside the shape, spread by the thickness; this rect
            // is also inset by the thickness on the left and top.
            paint.setMaskFilter(new BlurMaskFilter(mShadowThickness, BlurMaskFilter.Blur.OUTER));
            paint.setColor(mShadowColor);
            canvas.drawRoundRect(new RectF(mShadowThickness, mArrowHeight + mShadowThickness,
                            getMeasuredWidth() - mShadowThickness, getMeasuredHeight() - mShadowThickness),
                    mRadius, mRadius, paint);
        }
        // Children are drawn last, over the background shapes.
        super.dispatchDraw(canvas);
    }

    /**
     * XML-inflated children get RelativeLayout params, which extend MarginLayoutParams as the cast
     * in onMeasure needs.
     */
    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RelativeLayout.LayoutParams(getContext(), attrs);
    }
}
