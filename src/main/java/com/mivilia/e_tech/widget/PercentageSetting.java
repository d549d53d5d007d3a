/*
 * Minus/plus stepper that shows a whole percentage and reports each tap to a listener as a
 * fraction. Taps update lastSet, and setPercentage uses it to decide when an outside value may
 * overwrite the display. Within 3 seconds of a tap, the outside value is deferred by 2 seconds on
 * a Timer.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;

import java.util.Timer;
import java.util.TimerTask;

public class PercentageSetting extends LinearLayout {
    public interface Listener {
        void onPercentageSet(float percentage);
    }

    private TextView tvPercent;
    /**
     * Whole percent, so 0.5 is stored as 50.
     */
    private int mPercent = 50;
    private int mMin = 0;
    private int mMax = 100;
    private Listener listener;
    /**
     * Only taps with a listener set update this. Without a listener, outside values always apply
     * at once.
     */
    private long lastSet = 0;
    private Timer timer;

    public PercentageSetting(Context context) {
        this(context, null);
    }

    public PercentageSetting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_percentage_setting, this, true);

        tvPercent = findViewById(R.id.tv_percentage);
        findViewById(R.id.minus).setOnClickListener(this::minus);
        findViewById(R.id.plus).setOnClickListener(this::plus);
    }

    public void setPercentage(float percentage) {
        // Example: a tap at t=0 and an outside value at t=1s schedules the update for t=3s. A
        // value arriving at t=4s applies immediately.
        if (System.currentTimeMillis() - lastSet > 3000) {
            mPercent = Math.round(percentage * 100);
            tvPercent.setText(mPercent + "%");
        } else {
            // Cancelling the previous timer means only the latest deferred value is applied.
            if (timer != null) timer.cancel();
            final Timer t = new Timer();
            timer = t;
            final long scheduledAt = lastSet;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Stops this one-shot timer's thread after its single run.
                    t.cancel();
                    // Timer tasks run off the UI thread, so the value and text change are posted
                    // to the view; a tap made after scheduling keeps its newer value.
                    tvPercent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lastSet != scheduledAt) return;
                            // Outside values update the display but never call the listener.
                            mPercent = Math.round(percentage * 100);
                            tvPercent.setText(mPercent + "%");
                        }
                    });
                }
            }, 2000);
        }
    }

    public float getPercentage() {
        return mPercent / 100f;
    }

    /**
     * The current value is not clamped here; the next minus or plus snaps it to the nearer bound
     * instead.
     */
    public void setRange(float min, float max) {
        mMin = Math.round(min * 100);
        mMax = Math.round(max * 100);
    }

    private void minus(View v) {
        if (mPercent == mMin) return;
        // A value below the minimum jumps up to mMin even on minus. Example: 50 with a range of
        // 0.6 to 0.9 becomes 60.
        if (mPercent < mMin) {
            mPercent = mMin;
        } else if (mPercent > mMax) {
            mPercent = mMax;
        } else {
            mPercent--;
        }
        tvPercent.setText(mPercent + "%");
        if (listener != null) {
            lastSet = System.currentTimeMillis();
            listener.onPercentageSet(mPercent / 100f);
        }
    }

    private void plus(View v) {
        if (mPercent == mMax) return;
        // Mirrors minus: an out-of-range value snaps to the bound first, and only an in-range
        // value steps by 1.
        if (mPercent > mMax) {
            mPercent = mMax;
        } else if (mPercent < mMin) {
            mPercent = mMin;
        } else {
            mPercent++;
        }
        tvPercent.setText(mPercent + "%");
        if (listener != null) {
            lastSet = System.currentTimeMillis();
            listener.onPercentageSet(mPercent / 100f);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
