package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the push SDK (cn.jpush), which no registry serves. Written from this app's callers (some by
 * reflection): a local, no-network stand-in that keeps its settings in memory and clears the app's notifications
 * through Android's NotificationManager. It never connects, so no push ever arrives.
 */
public final class JPushInterface {
    private static final Map<Integer, PushNotificationBuilder> builders = new HashMap<>();
    private static final Set<String> tags = new HashSet<>();
    private static boolean debugMode;
    private static Context appContext;

    private JPushInterface() {}

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setPushNotificationBuilder(Integer builderId, PushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    /** Replaces the tags; the sequence number only matches a request to its answer, and no answer is sent. */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            tags.addAll(newTags);
        }
    }

    public static void cleanTags(Context context, int sequence) {
        synchronized (tags) {
            tags.clear();
        }
    }

    /** No alias is ever set here (the app sets tags), so there is none to delete. */
    public static void deleteAlias(Context context, int sequence) {
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
