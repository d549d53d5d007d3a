package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView built on the application configuration's context: WebView on Android 5.0/5.1 crashes when inflated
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
        return context.createConfigurationContext(new Configuration());
    }
}
