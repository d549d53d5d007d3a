package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the WheelPicker library's day picker, which no registry serves. Written from this app's callers:
 * the days 1..n of a month of the current year; getSelectedDay is the day last set, getCurrentDay the day the
 * wheel shows now.
 */
public class WheelDayPicker extends WheelPicker {

    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int selectedDay = 1;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateDays();
    }

    public void setMonth(int month) {
        this.month = month;
        updateDays();
    }

    public void setSelectedDay(int day) {
        selectedDay = day;
        setSelectedItemPosition(day - 1, false);
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public int getCurrentDay() {
        return currentPosition() + 1;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), month - 1, 1);
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) days.add(day);
        setData(days);
    }
}
