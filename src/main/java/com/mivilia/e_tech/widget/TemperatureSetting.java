/*
 * Shows a measured temperature and a set point that the plus and minus buttons move by one degree
 * within 15 to 35. Each button press shows the new set point, stamps lastSet and reports the value
 * through the Listener. Set points pushed in from outside through setSetTemp are held back while
 * the user is adjusting, so a value already on its way does not overwrite the user's latest
 * choice.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;

import java.util.Timer;
import java.util.TimerTask;

public class TemperatureSetting extends FrameLayout {

    private TextView ttvCur;
    private TextView ttvSet;
    private Listener listener;
    private Timer timer;
    /**
     * Starts at 25 until a value arrives from outside or from the buttons.
     */
    private int setTemp = 25;
    /**
     * Time in ms of the last button change; it stays 0 until then, so the first outside value
     * applies at once.
     */
    private long lastSet = 0;

    public TemperatureSetting(Context context) {
        this(context, null);
    }

    public TemperatureSetting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.widget_temperature_setting, this, true);
        ttvCur = findViewById(R.id.temp_cur);
        ttvSet = findViewById(R.id.temp_set);
        findViewById(R.id.plus).setOnClickListener(this::plus);
        findViewById(R.id.minus).setOnClickListener(this::minus);
    }

    public void setCurTemp(double val) {
        // Shows one decimal place in the default locale, so 23.46 appears as 23.5℃.
        ttvCur.setText(String.format("%.1f", val) + "℃");
    }

    /**
     * With no local change in the last 3 s, the value applies at once. Otherwise it waits 2 s and
     * replaces any pending value, so only the latest one lands. The timer runs on a background
     * thread, so the update is posted to the view.
     */
    public void setSetTemp(final int val) {
        long current = System.currentTimeMillis();
        if (current - lastSet > 3 * 1000) {
            setTemp = val;
            ttvSet.setText(val + "℃");
        } else {
            if (timer != null) {
                // Cancelling the earlier timer discards its pending value, so only the newest one
                // can land.
                timer.cancel();
            }
            // Snapshot of lastSet: if the user presses a button during the wait, lastSet changes
            // and the held value is dropped when it arrives.
            final long setAt = lastSet;
            final Timer t = new Timer();
            timer = t;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling from inside the task ends the thread of this one-shot timer.
                    t.cancel();
                    ttvSet.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lastSet != setAt) {
                                return;
                            }
                            setTemp = val;
                            ttvSet.setText(val + "℃");
                        }
                    });
                }
            }, 2 * 1000);
        }
    }

    /**
     * Does nothing when the set point is already 15 or below.
     */
    private void minus(View v) {
        if (setTemp <= 15) {
            return;
        }
        if (setTemp < 15) {
            setTemp = 15;
        }
        // From 16 this reaches 15, the bottom of the range.
        setTemp--;
        ttvSet.setText(setTemp + "℃");
        // lastSet is stamped only when a listener is set; without one, outside values always apply
        // at once.
        if (listener != null) {
            lastSet = System.currentTimeMillis();
            listener.onTempSet(setTemp);
        }
    }

    /**
     * Does nothing when the set point is already 35 or above.
     */
    private void plus(View v) {
        if (setTemp >= 35) {
            return;
        }
        if (setTemp > 35) {
            setTemp = 35;
        }
        // From 34 this reaches 35, the top of the range.
        setTemp++;
        ttvSet.setText(setTemp + "℃");
        if (listener != null) {
            lastSet = System.currentTimeMillis();
            listener.onTempSet(setTemp);
        }
    }

    public interface Listener {
        void onTempSet(int temp);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
