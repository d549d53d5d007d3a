package cn.jiguang.api;

import android.content.Context;

/** Stand-in for the push SDK's core (cn.jiguang), which no registry serves: the one call this app makes. */
public final class JCoreInterface {
    private static boolean wakeEnabled = true;

    private JCoreInterface() {}

    /** Whether the SDK may wake the app; the stand-in never wakes it either way. */
    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnabled = enable;
    }
}
