/*
 * Converts dp to pixels and builds a two-layer rounded background whose back layer, showing past
 * the front one, acts as a shadow.
 */
package com.mivilia.e_tech.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * View helpers of the custom widgets.
 */
public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies dp by the display density and the cast truncates: at density
        // 1.5, 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A rounded background in backgroundColor over a shadow of shadowColor that shows elevation
     * pixels on the side(s) that shadowGravity names (Gravity.BOTTOM, TOP, or both by default).
     */
    public static Drawable generateBackgroundWithShadow(View view, int backgroundColor, int cornerRadius,
                                                        int shadowColor, int elevation, int shadowGravity) {
        Context context = view.getContext();
        // cornerRadius and elevation are dimension resource ids read here as pixels; the shadow
        // width is truncated to whole pixels.
        float radius = context.getResources().getDimension(cornerRadius);
        int shadow = (int) context.getResources().getDimension(elevation);

        GradientDrawable shadowShape = new GradientDrawable();
        shadowShape.setCornerRadius(radius);
        shadowShape.setColor(ContextCompat.getColor(context, shadowColor));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(ContextCompat.getColor(context, backgroundColor));

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{shadowShape, shape});
        // Insets are chosen by exact equality, so a combined value such as Gravity.BOTTOM |
        // Gravity.CENTER_HORIZONTAL counts as neither and insets both sides by the shadow width.
        int top = shadowGravity == Gravity.BOTTOM ? 0 : shadow;
        int bottom = shadowGravity == Gravity.TOP ? 0 : shadow;
        drawable.setLayerInset(1, 0, top, 0, bottom);
        return drawable;
    }
}
