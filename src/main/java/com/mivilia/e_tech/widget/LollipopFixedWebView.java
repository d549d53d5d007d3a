package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView built, on Android 5.0/5.1 only, on the application configuration's context: WebView there crashes when inflated
 * with an AppCompat context whose configuration was overridden (locale switch).
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixed(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixed(context), attrs);
    }

    private static Context fixed(Context context) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context;
        }
        return context.createConfigurationContext(new Configuration());
    }
}
