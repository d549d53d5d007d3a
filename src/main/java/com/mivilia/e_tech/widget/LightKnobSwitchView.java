/*
 * Draws a rotary dimmer knob: an open-bottomed gradient arc, a round knob placed on it at
 * curAngle, OFF and ON labels below the arc ends, and a bitmap whose colour saturation follows the
 * knob position. onLayout sizes the circle from the measured width. onDraw recomputes the knob and
 * label hit areas on each frame, and onTouchEvent reads those areas. Dragging the knob, or tapping
 * a label, sets curAngle between 45 and 315 degrees and reports it to the OnSwipeListener as a
 * ratio from 0 to 1.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mivilia.e_tech.R;

public class LightKnobSwitchView extends View {
    /**
     * Used for both sides when the width spec is not EXACTLY.
     */
    public static final int DEFAULT_SIZE = 1000;
    /**
     * Inset of the arc's stroke from each view edge. It is also the gap between the arc ends and
     * the labels, and half of it lifts the bitmap.
     */
    private final static int PADDING = 80;
    public final static int DEFAULT_CIRCLE_WIDTH = 8;

    /**
     * 条形宽度
     */
    private int circleWidth = DEFAULT_CIRCLE_WIDTH;
    /**
     * 整个圆的View
     */
    private RectF circleRect;
    /**
     * 条形点在圆上的位置以及半径
     */
    private float btnX, btnY;
    /**
     * Knob radius in pixels, and also the half-width of the touch band around the ring in
     * onCircleStrip.
     */
    private int btnRadius = 70;
    private RectF btnRect;//toggleBtn 点击区域
    private RectF btnOn;//on 点击区域
    private RectF btnOff;//off 点击区域
    /**
     * 圆的半径
     */
    private float circleRadius;
    /**
     * 圆弧的起始角度，从左下角开始
     */
    private int circleStartAngle = -225;
    /**
     * 圆弧扫过的角度
     */
    private int circleSweepAngle = 270;
    /**
     * 画圆条形颜色渐变
     */
    private SweepGradient sweepGradient;
    /**
     * No positions are passed to the SweepGradient, so these colours are spread evenly around its
     * centre.
     */
    int[] colorSweep = {
            Color.rgb(100, 100, 100),
            Color.rgb(123, 123, 123),
            Color.rgb(130, 130, 130),
            Color.rgb(140, 140, 140),
            Color.WHITE,
            Color.WHITE};

    private float viewSize;
    private Paint mPaint;
    private Paint textPaint;
    private OnSwipeListener onSwipeListener;
    /**
     * Each of the three flags records which target the gesture started on, so that MOVE and UP act
     * only on that target.
     */
    private boolean btnTouched = false;
    private boolean offTouched = false;
    private boolean onTouched = false;
    private Bitmap light;
    private Paint shaderPaint;//圆弧渐变paint
    /**
     * Knob angle in degrees, measured from straight down and turning through left, top and right.
     * At 45 the knob is at the bottom-left end (ratio 0); at 315 it is at the bottom-right end
     * (ratio 1).
     */
    private float curAngle = 45;
    private int btnColor = Color.rgb(170, 166, 161);

    public LightKnobSwitchView(Context context) {
        this(context, null);
    }

    public LightKnobSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightKnobSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleRect = new RectF();
        shaderPaint = new Paint();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        btnRect = new RectF();
        textPaint = new TextPaint();
        light = BitmapFactory.decodeResource(getResources(), R.mipmap.light);
        // Scaled once to 80% of the decoded size and reused on every draw.
        light = Bitmap.createScaledBitmap(light, (int) (light.getWidth() * 0.8), (int) (light.getHeight() * 0.8), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Anywhere in the band around the ring starts a drag, not only the knob itself.
                // btnOff and btnOn are assigned in drawText, so they exist only after the first
                // draw.
                if (btnRect.contains(eventX, eventY) || onCircleStrip(eventX, eventY)) {
                    btnTouched = true;
                } else if (btnOff.contains(eventX, eventY)) {
                    offTouched = true;
                } else if (btnOn.contains(eventX, eventY)) {
                    onTouched = true;
                }
                // Returning true for DOWN claims the gesture, so that MOVE and UP events reach
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (btnTouched) {
                    return btnMove(eventX, eventY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (btnTouched) {
                    // The release point moves the knob only when it is still on the band;
                    // otherwise the knob stays at the last MOVE position.
                    if (onCircleStrip(eventX, eventY))
                        btnMove(eventX, eventY);
                    btnTouched = false;
                }
                // A label tap counts only when the finger lifts inside the same label area it went
                // down in.
                if (offTouched && btnOff.contains(eventX, eventY)) {
                    setRatio(0);
                    offTouched = false;
                    invalidate();
                    if (onSwipeListener != null)
                        onSwipeListener.onSwipe(0);
                    return true;
                }
                if (onTouched && btnOn.contains(eventX, eventY)) {
                    setRatio(1);
                    onTouched = false;
                    invalidate();
                    if (onSwipeListener != null)
                        onSwipeListener.onSwipe(1);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Any aborted gesture clears all three flags, so no stale drag or tap carries into the
            // next DOWN.
            case MotionEvent.ACTION_OUTSIDE:
                btnTouched = false;
                offTouched = false;
                onTouched = false;
                return true;
        }
        return true;
    }

    /**
     * Converts the touch point to the knob angle. atan gives -90..90 for the slope from the
     * centre, and that is shifted by 90 on the left half and by 270 on the right half.
     */
    private boolean btnMove(float eventX, float eventY) {
        float x = circleRect.centerX();
        double radians = Math.atan((eventY - circleRect.centerY()) / (eventX - circleRect.centerX()));
        // 触摸点的角度
        float angle = (float) (radians / Math.PI * 180);
        // Example: a touch up-left at 45° slope gives atan 45, so curAngle is 135, the upper-left.
        // A touch straight right gives 0 + 270 = 270.
        if (eventX < x) {
            curAngle = angle + 180f / 2f;
        } else {
            curAngle = angle + 270f;
        }
        // Touches in the open bottom gap give angles below 45 or above 315. For example, just
        // below and left of centre gives near 0, which clamps to 45, the OFF end.
        if (curAngle >= 315f) {
            curAngle = 315f;
        } else if (curAngle <= 45) {
            curAngle = 45f;
        }
        invalidate();
        if (onSwipeListener != null)
            onSwipeListener.onSwipe((curAngle - 45f) / 270f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later draws paint on top. drawBtn also updates btnRect, and drawText rebuilds the label
        // hit rects used by onTouchEvent.
        drawCircle(canvas);
        drawBtn(canvas);
        drawText(canvas);
        drawLight(canvas);
    }

    private void drawLight(Canvas canvas) {
        float x = circleRect.centerX();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation equals the ratio: 0 draws the bitmap greyscale and 1 draws its full colour.
        colorMatrix.setSaturation((curAngle - 45) / 270);
        mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // x also serves as the vertical centre because the view is square. Subtracting PADDING / 2
        // lifts the bitmap 40px.
        canvas.drawBitmap(light, x - light.getWidth() / 2, x - light.getHeight() / 2 - PADDING / 2, mPaint);
        // mPaint is shared with drawBtn, so the filter must be cleared or the knob would be tinted
        // on the next frame.
        mPaint.setColorFilter(null);
    }

    public void setRatio(float ratio) {
        // Inverse of the ratio reported by btnMove. Example: 0.5 gives 180, the knob at the top.
        this.curAngle = ratio * 270 + 45;
        invalidate();
    }

    private void drawText(Canvas canvas) {
        // Horizontal and vertical offset of the arc ends from the centre. Example: a radius of 416
        // gives about 294.
        int distance = (int) (circleRadius * Math.sin(Math.toRadians(45)));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        String offText = getContext().getString(R.string.off);
        String onText = getContext().getString(R.string.on);
        // Fixed pixel nudges that move the labels inward from the arc ends.
        float offTextLength = 30;
        canvas.drawText(offText, circleRect.centerX() - distance + offTextLength, circleRect.centerY() + distance + PADDING,
                textPaint);
        float onTextLength = 100;
        canvas.drawText(onText, circleRect.centerX() + distance - onTextLength, circleRect.centerY() + distance + PADDING,
                textPaint);
        Rect rect = new Rect();
        textPaint.getTextBounds(offText, 0, offText.length(), rect);
        // Hit rects are built from the measured text bounds plus fixed margins, so a tap slightly
        // outside the glyphs still counts.
        btnOff = new RectF(circleRect.centerX() - distance - 50 + rect.centerX(), circleRect.centerY() + distance + PADDING - 30 + rect.top,
                circleRect.centerX() - distance + 110 + rect.centerX(), circleRect.centerY() + distance + PADDING + 30 + rect.bottom);
        textPaint.getTextBounds(onText, 0, onText.length(), rect);
        btnOn = new RectF(circleRect.centerX() + distance - 180 + rect.centerX(), circleRect.centerY() + distance + PADDING - 30 + rect.top,
                circleRect.centerX() + distance - 20 + rect.centerX(), circleRect.centerY() + distance + PADDING + 30 + rect.bottom);
    }

    private void drawBtn(Canvas canvas) {
        setBtnXY();
        // Square bounds of the knob, which ACTION_DOWN uses as its hit area.
        btnRect.set(btnX - btnRadius, btnY - btnRadius, btnX + btnRadius, btnY + btnRadius);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(btnColor);

        canvas.drawCircle(btnX, btnY, btnRadius, mPaint);
        mPaint.setColor(Color.WHITE);
        // The white fill is 2px smaller, leaving a thin btnColor rim.
        canvas.drawCircle(btnX, btnY, btnRadius - 2, mPaint);

    }

    private void drawCircle(Canvas canvas) {
        // top reuses left and bottom reuses right, which relies on onMeasure keeping the view
        // square.
        circleRect.left = viewSize / 2 - circleRadius;
        circleRect.top = circleRect.left;
        circleRect.right = viewSize / 2 + circleRadius;
        circleRect.bottom = circleRect.right;

        shaderPaint.setAntiAlias(true);
        shaderPaint.setStrokeWidth(circleWidth);
        shaderPaint.setStyle(Paint.Style.STROKE);
        shaderPaint.setStrokeCap(Paint.Cap.ROUND);
        shaderPaint.setShader(sweepGradient);
        // drawArc measures angles clockwise from 3 o'clock, so the arc runs from 135° through the
        // top to 45°, leaving a 90° gap at the bottom.
        canvas.drawArc(circleRect, circleStartAngle, circleSweepAngle, false, shaderPaint);
    }

    private boolean onCircleStrip(float x, float y) {
        double distanceToCircleCenter = Math.sqrt(Math.pow(x - circleRect.centerX(), 2) + Math.pow(y - circleRect.centerY(), 2));
        // True inside an annulus btnRadius wide on each side of the ring. Example: with radius 416
        // and knob radius 70, distances strictly between 346 and 486 qualify.
        return distanceToCircleCenter > (circleRadius - btnRadius) && distanceToCircleCenter < (circleRadius + btnRadius);
    }

    private void setBtnXY() {
        // Example: at curAngle 45, sin and cos are both about 0.707, so the knob sits 0.707R left
        // of and below the centre, at the arc's start.
        btnX = (float) (viewSize / 2 - circleRadius * Math.sin(Math.toRadians(curAngle)));
        btnY = (float) (viewSize / 2 + circleRadius * Math.cos(Math.toRadians(curAngle)));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewSize = getMeasuredWidth();
        // Keeps the stroke inside the padding. Example: a width of 1000 gives (1000 - 160 - 8) / 2
        // = 416.
        circleRadius = (viewSize - PADDING * 2 - circleWidth) / 2;
        setBtnXY();
        // The gradient is centred on the circle's bottom point rather than its centre.
        sweepGradient = new SweepGradient(viewSize / 2f, viewSize / 2f + circleRadius, colorSweep, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widSize, heightSize;
        // The height spec is ignored; both sides take the width, or DEFAULT_SIZE when the width is
        // not exact.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY)
            heightSize = widSize = DEFAULT_SIZE;
        else
            heightSize = widSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widSize, heightSize);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Receives a ratio from 0 to 1, for both drags and label taps.
     */
    public interface OnSwipeListener {
        void onSwipe(float ratio);
    }
}
