package com.mivilia.e_tech.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * Full-screen live view: the enter button turns the activity to landscape and the exit button back
 * to portrait. The screens follow the change in onConfigurationChanged.
 */
public class ScreenOrientationHelper {
    private final Activity activity;

    public ScreenOrientationHelper(Activity activity, View enterFullScreen, View exitFullScreen) {
        this.activity = activity;
        enterFullScreen.setOnClickListener(v -> setLandscape(true));
        exitFullScreen.setOnClickListener(v -> setLandscape(false));
    }

    public void setLandscape(boolean landscape) {
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
