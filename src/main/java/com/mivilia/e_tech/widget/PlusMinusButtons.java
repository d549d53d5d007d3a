/*
 * A compound control that shows a label with plus and minus buttons over a shared background
 * image, and reports which button was clicked to one listener. The label text comes from the name
 * XML attribute, which the constructor reads before the layout is inflated. onInterceptTouchEvent
 * watches touches only to swap the background as pressed feedback. The event still goes on to the
 * buttons, whose click handlers forward their resource id.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.databinding.WidgetPlusMinusButtonsBinding;

public class PlusMinusButtons extends RelativeLayout {
    /**
     * PLUS and MINUS show the matching half pressed; NONE is the resting image restored when the
     * touch ends.
     */
    private static final int PLUS = R.drawable.plus_minus_up_p;
    private static final int MINUS = R.drawable.plus_minus_down_p;
    private static final int NONE = R.mipmap.plus_minus;
    private WidgetPlusMinusButtonsBinding binding;
    private String name;
    private Listener listener;

    public PlusMinusButtons(Context context) {
        this(context, null);
    }

    public PlusMinusButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMinusButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PlusMinusButtons);
        if (array != null) {
            // Null when the attribute is absent or attrs is null, and initView then sets null text
            // on the label.
            name = array.getString(R.styleable.PlusMinusButtons_name);
            array.recycle();
        }
        initView();
    }

    private void initView() {
        binding = WidgetPlusMinusButtonsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.name.setText(name);
        binding.plus.setOnClickListener(this::plus);
        binding.minus.setOnClickListener(this::minus);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // getHitRect gives each button's bounds in its parent's coordinates, which are compared
        // with the touch point. A press outside both buttons leaves the background unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect plusRect = new Rect();
            binding.plus.getHitRect(plusRect);
            Rect minusRect = new Rect();
            binding.minus.getHitRect(minusRect);

            if (plusRect.contains(x, y)) {
                binding.bg.setImageResource(PLUS);
            } else if (minusRect.contains(x, y)) {
                binding.bg.setImageResource(MINUS);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            binding.bg.setImageResource(NONE);
        }
        // The gesture is not claimed here beyond the default behaviour, so the children still
        // receive it and their click listeners fire.
        return super.onInterceptTouchEvent(event);
    }

    private void plus(View view) {
        if (listener != null) {
            // Listeners tell the two buttons apart by comparing the id with R.id.plus or
            // R.id.minus.
            listener.onClick(R.id.plus);
        }
    }

    private void minus(View view) {
        if (listener != null) {
            listener.onClick(R.id.minus);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClick(int id);
    }
}
