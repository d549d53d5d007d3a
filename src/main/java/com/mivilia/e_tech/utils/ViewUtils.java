/*
 * Extends the core view helpers, so callers reach dp2px and these methods through one class. The
 * fonts are the system sans-serif family in bold or normal. The status bar height comes from the
 * platform's dimension resource, and the span sets a typeface for both measuring and drawing.
 */
package com.mivilia.e_tech.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * The screens' view helpers: the widgets' helpers of core.utils.ViewUtils (dp2px, ...) plus the
 * fonts, the status bar height and a span that sets a typeface.
 */
public class ViewUtils extends com.mivilia.e_tech.core.utils.ViewUtils {

    public static Typeface getBoldFont(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getRegularFont(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen "status_bar_height" by name; an id of 0 means it was not
        // found, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static MetricAffectingSpan getTypefaceSpan(Typeface typeface) {
        // Setting the typeface in both methods keeps measuring and drawing on the same font; with
        // only the draw side, line widths would be measured in the old font.
        return new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        };
    }
}
