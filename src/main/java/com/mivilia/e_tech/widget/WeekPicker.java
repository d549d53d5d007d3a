/*
 * Custom-drawn grid of eight toggle cells in four rows of two: cells 0 to 6 are days, and cell 7
 * selects or clears all of them. mSelects holds the toggle state and texts the labels, while
 * onLayout stores the size that both drawing and hit testing divide into cells. A tap that starts
 * and ends in the same cell flips that cell, redraws, and reports the selected days to the
 * listener as 1-based numbers. setSelects loads state from such numbers without notifying.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.utils.ViewUtils;

public class WeekPicker extends View {
    private Paint textPaint;
    private Paint tagPaint;
    private int tagColor;
    private int selectedColor;
    private int lineSize = 2;
    private int width;
    private int height;
    /**
     * Cell under the last down, or -1 for a gap; upIndex starts at a different value so the two
     * never match before a real up.
     */
    private int downIndex = -1;
    private int upIndex = -2;
    /**
     * Gap in pixels between cells, both across and down.
     */
    private int division = 30;
    private String[] texts;
    private boolean[] mSelects;

    private OnWeekSelectedListener onWeekSelectedListener;

    public WeekPicker(Context context) {
        this(context, null);
    }

    public WeekPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        tagPaint = new Paint();
        tagColor = getResources().getColor(R.color.btn_selected);
        selectedColor = getResources().getColor(R.color.btn_selected);
        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        // Index 7 is the all-days cell, and the others are the days in order.
        mSelects = new boolean[8];
        for (int i = 0; i < mSelects.length; i++) {
            mSelects[i] = false;
        }
        String[] values = getResources().getStringArray(R.array.weeks);
        texts = new String[8];
        // The labels take the first seven entries of R.array.weeks, plus entry 8 for the all cell;
        // entry 7 is skipped, so the array needs at least nine entries.
        System.arraycopy(values, 0, texts, 0, 7);
        texts[7] = values[8];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTag(canvas);
        drawSelectTag(canvas);
    }

    /**
     * Fills with the colour that drawTag set on tagPaint, so it has to run after drawTag.
     */
    private void drawSelectTag(Canvas canvas) {
        tagPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        int ch = (height - 3 * division) / 4;
        int cw = (width - division) / 2 ;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                if (!mSelects[i * 2 + j]) {
                    continue;
                }
                canvas.drawRect(j * (cw + division), (i) * (ch + division), j * division + (j + 1) * cw, division * i + (i + 1) * ch, tagPaint);
                // Labels are centred across the cell and moved down 12 px so the baseline sits
                // near the middle.
                canvas.drawText(texts[i * 2 + j], cw / 2 + j * (cw + division), ch / 2 + (i) * (ch + division) + 12, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downIndex = getIndex(x, y);
                // Returning true claims the gesture, so the matching up is delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                upIndex = getIndex(x, y);
                // Only a down and an up in the same cell count; a press that slides to another
                // cell or into a gap changes nothing.
                if (downIndex == upIndex) {
                    if (downIndex == -1) {
                        break;
                    }
                    if (downIndex == 7) {
                        // The all cell clears every cell when it was on, and sets every cell
                        // otherwise.
                        if (mSelects[downIndex]) {
                            for (int i = 0; i < mSelects.length; i++) {
                                mSelects[i] = false;
                            }
                        } else {
                            for (int i = 0; i < mSelects.length; i++) {
                                mSelects[i] = true;
                            }
                        }
                    } else {
                        mSelects[downIndex] = !mSelects[downIndex];
                        // After a day toggles, the all cell follows whether all seven days are now
                        // on.
                        boolean allSelect = true;
                        for (int i = 0; i < mSelects.length - 1; i++) {
                            if (!mSelects[i]) {
                                allSelect = false;
                                break;
                            }
                        }
                        mSelects[7] = allSelect;
                    }
                    // Reset so that a later up cannot pair with this down.
                    downIndex = -1;
                    upIndex = -2;
                    invalidate();
                    if (onWeekSelectedListener != null) {
                        int[] selectIndex = booleanToInt(mSelects);
                        onWeekSelectedListener.WeekSelected(selectIndex);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private int getIndex(int x, int y) {
        // Example at 630 x 490: rows are 130 px apart with cells 100 px tall, and columns are 330
        // px apart with cells 300 px wide. A touch at (310, 220) gives h = 0, but 310 > 300, so it
        // is in the gap and returns -1; at (200, 220), v = 1 and 220 <= 230, so the index is 2 * 1
        // + 0 = 2.
        int vMax = (height + division) / 4;
        int vCell = (height - 3 * division) / 4;
        int hMax = (width + division) / 2;
        int hCell = (width - division) / 2;

        int v = y / vMax;
        int h = x / hMax;
        if (y > (vCell * (v + 1) + v * division)) {
            v = -1;
        }
        if (x > (hCell * (h + 1) + h * division)) {
            h = -1;
        }
        if (h == -1 || v == -1) {
            return -1;
        }
        return 2 * v + h;
    }

    private void drawTag(Canvas canvas) {
        // The 2 dp stroke is centred on the path, so each rectangle is inset by half of it to keep
        // the outline inside its cell.
        int dw = ViewUtils.dp2px(getContext(), 2f);
        int dhalf = dw / 2;
        tagPaint.setColor(tagColor);
        tagPaint.setStyle(Paint.Style.STROKE);
        tagPaint.setStrokeWidth(dw);
        // Unselected labels are drawn in the tag colour, and drawSelectTag redraws the selected
        // ones in white.
        textPaint.setColor(tagColor);
        int ch = (height - 3 * division) / 4;
        int cw = (width - division) / 2;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                canvas.drawRect(dhalf + j * (cw + division), dhalf + (i) * (ch + division), j * division + (j + 1) * cw - dhalf, division * i + (i + 1) * ch - dhalf, tagPaint);
                canvas.drawText(texts[i * 2 + j], cw / 2 + j * (cw + division), ch / 2 + (i) * (ch + division) + 12, textPaint);
            }
        }
    }

    private void drawText(Canvas canvas) {

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached size for drawing and hit testing; both are 0 until the first layout.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnWeekSelectedListener(OnWeekSelectedListener onWeekSelectedListener) {
        this.onWeekSelectedListener = onWeekSelectedListener;
    }

    /**
     * Takes 1-based day numbers, so {1, 3} turns on cells 0 and 2. Exactly seven numbers also turn
     * on the all cell. No listener is called.
     */
    public void setSelects(int[] selectIndex) {
        for (int i = 0; i < mSelects.length; i++) {
            mSelects[i] = false;
        }
        for (int index : selectIndex) {
            mSelects[index - 1] = true;
        }
        if (selectIndex.length == 7) {
            mSelects[7] = true;
        }
        invalidate();
    }

    public interface OnWeekSelectedListener {
        void WeekSelected(int[] selectIndex);
    }

    /**
     * Lists the 1-based numbers of the selected days in order. The all cell is left out of the
     * count: with every cell on, count is 8 - 1 = 7 and the result is {1, ..., 7}.
     */
    private int[] booleanToInt(boolean[] selects) {
        int count = 0;
        for (boolean bool : selects) {
            if (bool) count++;
        }
        if (selects[7]) count--;
        int[] list = new int[count];
        int next = 0;
        for (int i = 0; i < 7; i++) {
            if (selects[i]) {
                list[next] = i + 1;
                next++;
            }
        }
        return list;
    }
}
