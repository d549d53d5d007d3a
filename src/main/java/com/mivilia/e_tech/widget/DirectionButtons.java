/*
 * Remote-style direction pad with left, up, right, down, ok and back buttons. Each click forwards
 * the button's view id to a single listener. Touches are inspected on their way to the buttons so
 * the pad image can show which direction is pressed.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.databinding.WidgetDirectionButtonsBinding;

public class DirectionButtons extends RelativeLayout {
    /**
     * Pressed-state images for each direction, plus the resting pad image NONE.
     */
    private static final int RIGHT = R.drawable.tv_direction_right_p, DOWN = R.drawable.tv_direction_down_p,
            LEFT = R.drawable.tv_direction_left_p, UP = R.drawable.tv_direction_up_p, NONE = R.mipmap.tv_direction;
    private WidgetDirectionButtonsBinding binding;

    public DirectionButtons(Context context) {
        this(context, null);
    }

    public DirectionButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectionButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WidgetDirectionButtonsBinding.inflate(LayoutInflater.from(context), this, true);
        binding.left.setOnClickListener(this::left);
        binding.up.setOnClickListener(this::up);
        binding.right.setOnClickListener(this::right);
        binding.down.setOnClickListener(this::down);
        binding.ok.setOnClickListener(this::ok);
        binding.back.setOnClickListener(this::back);
    }

    /**
     * On a press, the child hit rects are checked in the layout's own coordinates, and the pad
     * image switches to the direction under the finger. Release or cancel restores the resting
     * image. Calling super keeps the default intercept result, so the buttons still receive the
     * touch and their clicks. Presses on ok or back leave the image unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            Rect left = new Rect();
            binding.left.getHitRect(left);
            Rect up = new Rect();
            binding.up.getHitRect(up);
            Rect right = new Rect();
            binding.right.getHitRect(right);
            Rect down = new Rect();
            binding.down.getHitRect(down);

            if (left.contains(x, y)) {
                binding.lurd.setImageResource(LEFT);
            } else if (up.contains(x, y)) {
                binding.lurd.setImageResource(UP);
            } else if (right.contains(x, y)) {
                binding.lurd.setImageResource(RIGHT);
            } else if (down.contains(x, y)) {
                binding.lurd.setImageResource(DOWN);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            binding.lurd.setImageResource(NONE);
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void left(View view) {
        if (listener != null) listener.onClick(R.id.left);
    }

    private void up(View view) {
        if (listener != null) listener.onClick(R.id.up);
    }

    private void right(View view) {
        if (listener != null) listener.onClick(R.id.right);
    }

    private void down(View view) {
        if (listener != null) listener.onClick(R.id.down);
    }

    private void ok(View view) {
        if (listener != null) listener.onClick(R.id.ok);
    }

    private void back(View view) {
        if (listener != null) listener.onClick(R.id.back);
    }

    /**
     * Optional, and each click handler checks it for null. Callers tell buttons apart by the ids
     * R.id.left, R.id.up, R.id.right, R.id.down, R.id.ok and R.id.back.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClick(int id);
    }
}
