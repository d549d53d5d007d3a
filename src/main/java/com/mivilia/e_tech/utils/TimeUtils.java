package com.mivilia.e_tech.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.mivilia.e_tech.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time and date helpers of the automations, access and order screens. Repeat dates are stored as
 * "month-day" ("3-15"), week days as comma separated numbers from 1 to 7 in the order of R.array.weeks.
 */
public class TimeUtils {

    public static final String[] hours24H = new String[24];
    public static final String[] minutes24MM = new String[60];

    static {
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hours24H[i] = String.format(Locale.US, "%02d", i);
            }
            minutes24MM[i] = String.format(Locale.US, "%02d", i);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static TimeUtils sInstance;

    private final Context context;

    private TimeUtils(Context context) {
        this.context = context;
    }

    public static TimeUtils get(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new TimeUtils(context.getApplicationContext());
        }
        return sInstance;
    }

    /** "08:05" for 8, 5. */
    public static String formatTime24(int hour, int minute) {
        return hours24H[hour] + ":" + minutes24MM[minute];
    }

    /** Date and time of an order or a file, "2024-03-15 08:05"; null gives "". */
    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /** The "month-day" text as a date (in 1970, so only month and day count); null when unreadable. */
    public static Date fromStr(String monthDay) {
        if (monthDay == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("M-d", Locale.US).parse(monthDay);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getMonthInDate(String monthDay) {
        return Integer.parseInt(monthDay.split("-")[0]);
    }

    public static int getDayInDate(String monthDay) {
        return Integer.parseInt(monthDay.split("-")[1]);
    }

    /** "1,3,5" for {1, 3, 5}. */
    public static String intArrayToString(int[] days) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(days[i]);
        }
        return sb.toString();
    }

    /** {1, 3, 5} for "1,3,5"; null or "" gives an empty array. */
    public static int[] stringToIntArray(String days) {
        if (days == null || days.isEmpty()) {
            return new int[0];
        }
        String[] parts = days.split(",");
        int[] ret = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ret[i] = Integer.parseInt(parts[i].trim());
        }
        return ret;
    }

    /** The short names of the days (R.array.weeksShort), joined by spaces. */
    public String intArrayToWeekShort(int[] days) {
        String[] names = context.getResources().getStringArray(R.array.weeksShort);
        StringBuilder sb = new StringBuilder();
        for (int day : days) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(names[day - 1]);
        }
        return sb.toString();
    }

    /** "Mar 15 - Apr 1" for "3-15", "4-1", with the month names of R.array.months. */
    public String formatDate(String start, String end) {
        String[] months = context.getResources().getStringArray(R.array.months);
        return months[getMonthInDate(start) - 1] + " " + getDayInDate(start) + " - "
                + months[getMonthInDate(end) - 1] + " " + getDayInDate(end);
    }

    /** The date with its month (when month is not null) and its day replaced. */
    public String updateDate(String monthDay, String month, String day) {
        String m = month != null ? month : String.valueOf(getMonthInDate(monthDay));
        return m + "-" + day;
    }

    /** Days and hours left until timeoutAt, or the "expired" text once it has passed. */
    public static String getTimeLeftString(Context context, Date timeoutAt) {
        long left = timeoutAt.getTime() - System.currentTimeMillis();
        if (left <= 0) {
            return context.getString(R.string.expired);
        }
        long hours = left / (60 * 60 * 1000);
        return context.getString(R.string.time_left_format, hours / 24, hours % 24);
    }
}
