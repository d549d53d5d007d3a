/*
 * Lays out up to eight child views on a fixed pattern around the centre of the layout: two
 * side-by-side slots, or the corners of a hexagon, heptagon or octagon. The slot coordinates
 * depend on the view's real size, so the constructor posts calculatePoints to run after layout and
 * fills the shared point arrays. setChildren also goes through post, which queues its placement
 * after that calculation, so the arrays are filled before any child is positioned. Each child is
 * measured at its natural size and added with margins that centre it on its slot.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class BloomingLayout extends FrameLayout {
    private int width = 0, height = 0;
    private Point centerPoint = null;
    private Point[] twoPoints = new Point[2];
    private Point[] hexagonPoints = new Point[6];
    private Point[] heptagonPoints = new Point[7];
    private Point[] octagonPoints = new Point[8];
    private int iconSize = 0;

    public BloomingLayout(Context context) {
        this(context, null);
    }

    public BloomingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloomingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed 75dp icon height converted to pixels, for example 150px at density 2.0.
        // addViewToPointByIconSize uses it in place of the child's measured height.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());
        post(new Runnable() {
            @Override
            public void run() {
                width = getWidth();
                height = getHeight();
                calculatePoints();
            }
        });
    }

    /**
     * Horizontal radius is 4/11 of the width, and vertical offsets are stretched by 1.1, so the
     * shapes are slightly taller ellipses. With width 1100 and height 1000, centre is (550,500)
     * and radius 400. Hexagon point 0 is (550, 500-440=60). Point 1 at 60° is (550+346, 500-220) =
     * (896,280).
     */
    private void calculatePoints(){
        centerPoint = new Point(width/2, height/2);
        // The two-child slots sit at 1/5 and 4/5 of the width on the vertical centre line, for
        // example (220,500) and (880,500) for the sizes above.
        twoPoints[0] = new Point(width / 5, height / 2);
        twoPoints[1] = new Point(width * 4 / 5, height / 2);
        int radius = width * 4 / 11;
        for(int i=0;i<6;i++)
            hexagonPoints[i] = new Point(centerPoint.x + (int)(radius*Math.sin(Math.toRadians(60*i))), centerPoint.y - (int)(radius*1.1*Math.cos(Math.toRadians(60*i))));

        // Angles are 51*(i-0.5) degrees, so points 0 and 1 sit either side of the top at -25.5°
        // and 25.5° instead of one point at the very top.
        for(int i=0;i<7;i++) {
            heptagonPoints[i] = new Point(centerPoint.x + (int)(radius*Math.sin(Math.toRadians(51f*(i-0.5f)))), centerPoint.y - (int)(radius*1.1*Math.cos(Math.toRadians(51f*(i-0.5f)))));
        }

        // The step is 45° with the same half-step offset, so the top two slots are at -22.5° and
        // 22.5°.
        for(int i=0;i<8;i++) {
            octagonPoints[i] = new Point(centerPoint.x + (int)(radius*Math.sin(Math.toRadians(360/8f*(i-0.5f)))), centerPoint.y - (int)(radius*1.1*Math.cos(Math.toRadians(360/8f*(i-0.5f)))));
        }
    }

    /**
     * Index 0 is the top, and sin is positive on the right, so hexagon order 0,5,1,4,2,3 fills
     * top, upper-left, upper-right, lower-left, lower-right, bottom. Children are therefore placed
     * alternating left and right from the top down. Arrays of any other length add nothing, but
     * the layout is still invalidated.
     */
    public void setChildren(View[] children){
        post(new Runnable() {
            @Override
            public void run() {
                if(children.length == 2) {
                    addViewToPointByIconSize(children[0], twoPoints[0]);
                    addViewToPointByIconSize(children[1], twoPoints[1]);
                }else if(children.length == 3) {
                    addViewToPoint(children[0], hexagonPoints[0]);
                    addViewToPoint(children[1], hexagonPoints[5]);
                    addViewToPoint(children[2], hexagonPoints[1]);
                }else if(children.length == 4) {
                    addViewToPoint(children[0], hexagonPoints[5]);
                    addViewToPoint(children[1], hexagonPoints[1]);
                    addViewToPoint(children[2], hexagonPoints[4]);
                    addViewToPoint(children[3], hexagonPoints[2]);
                }else if(children.length == 5) {
                    addViewToPoint(children[0], hexagonPoints[0]);
                    addViewToPoint(children[1], hexagonPoints[5]);
                    addViewToPoint(children[2], hexagonPoints[1]);
                    addViewToPoint(children[3], hexagonPoints[4]);
                    addViewToPoint(children[4], hexagonPoints[2]);
                }else if(children.length == 6) {
                    addViewToPoint(children[0], hexagonPoints[0]);
                    addViewToPoint(children[1], hexagonPoints[5]);
                    addViewToPoint(children[2], hexagonPoints[1]);
                    addViewToPoint(children[3], hexagonPoints[4]);
                    addViewToPoint(children[4], hexagonPoints[2]);
                    addViewToPoint(children[5], hexagonPoints[3]);
                }else if(children.length == 7) {
                    addViewToPoint(children[0], heptagonPoints[0]);
                    addViewToPoint(children[1], heptagonPoints[1]);
                    addViewToPoint(children[2], heptagonPoints[6]);
                    addViewToPoint(children[3], heptagonPoints[2]);
                    addViewToPoint(children[4], heptagonPoints[5]);
                    addViewToPoint(children[5], heptagonPoints[3]);
                    addViewToPoint(children[6], heptagonPoints[4]);
                }else if(children.length == 8) {
                    addViewToPoint(children[0], octagonPoints[0]);
                    addViewToPoint(children[1], octagonPoints[1]);
                    addViewToPoint(children[2], octagonPoints[7]);
                    addViewToPoint(children[3], octagonPoints[2]);
                    addViewToPoint(children[4], octagonPoints[6]);
                    addViewToPoint(children[5], octagonPoints[3]);
                    addViewToPoint(children[6], octagonPoints[5]);
                    addViewToPoint(children[7], octagonPoints[4]);
                }
                invalidate();
            }
        });

    }

    /**
     * Measuring with UNSPECIFIED specs gives the child's natural size. Subtracting half of it from
     * the slot in both margins puts the child's centre on the point.
     */
    private void addViewToPoint(View view, Point point){
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = point.x - view.getMeasuredWidth() / 2;
        layoutParams.topMargin = point.y - view.getMeasuredHeight() / 2;
        addView(view, layoutParams);
    }

    /**
     * The top margin uses half the fixed icon height rather than the measured height. The child's
     * top edge sits half an icon above the point, so a 75dp icon at the top of the child is
     * centred on it whatever lies below.
     */
    private void addViewToPointByIconSize(View view, Point point){
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = point.x - view.getMeasuredWidth() / 2;
        layoutParams.topMargin = point.y - iconSize/2;
        addView(view, layoutParams);
    }

    /**
     * Consumes every touch that reaches this layout itself, so none pass on to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
