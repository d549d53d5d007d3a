package com.mivilia.e_tech.core.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.util.Locale;

/**
 * The application base: the app context, the language of the texts, whether a screen of the app is
 * in the foreground, and the network state. A subclass that is an ActivityLifecycleCallbacks is
 * registered as one.
 */
public class BaseApp extends android.app.Application {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private static int sStartedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStartedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        if (this instanceof ActivityLifecycleCallbacks) {
            registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) this);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The language of the texts: "en", "zh_CN" or "zh_TW" as the user chose it, else the one of the
     * phone's locale.
     */
    public static String getLanguage() {
        String language = sContext == null ? null
                : sContext.getSharedPreferences(BasePrefs.PREFS_NAME, Context.MODE_PRIVATE).getString(BasePrefs.LANGUAGE, null);
        if (language != null) {
            return language;
        }
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            return "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) ? "zh_TW" : "zh_CN";
        }
        return "en";
    }

    /** Keeps the chosen language; screens created after this show their texts in it. */
    public void updateLanguage(String language) {
        getSharedPreferences(BasePrefs.PREFS_NAME, MODE_PRIVATE).edit().putString(BasePrefs.LANGUAGE, language).commit();
    }

    public static boolean isInForeground() {
        return sStartedActivities > 0;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
