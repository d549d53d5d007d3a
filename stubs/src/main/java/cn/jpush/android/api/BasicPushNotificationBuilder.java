package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK (cn.jpush), which no registry serves. Written from this app's caller, which sets these
 * three fields by reflection (getDeclaredField, so they are declared here).
 */
public class BasicPushNotificationBuilder extends PushNotificationBuilder {
    private final Context context;
    private int statusBarDrawable;
    private int notificationFlags;
    private int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
