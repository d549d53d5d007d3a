package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), which no registry serves. Written from this
 * app's callers, with only the members they use: a plain view that draws the selected item; a tap selects the next
 * item (wrapping) and reports it to the listener, as a turn of the wheel would.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    protected List<?> data = Collections.emptyList();
    private int position;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setData(List data) {
        this.data = data == null ? Collections.emptyList() : data;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        this.position = position;
        invalidate();
    }

    /** Whether the wheel wraps round; it shows one item at a time, so this changes nothing drawn, and taps wrap. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The selected position, kept within the data. */
    protected int currentPosition() {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!data.isEmpty()) {
            position = (currentPosition() + 1) % data.size();
            invalidate();
            if (listener != null) listener.onItemSelected(this, data.get(position), position);
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(String.valueOf(data.get(currentPosition())), getWidth() / 2f, y, paint);
    }
}
