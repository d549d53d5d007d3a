package cn.jpush.android.api;

/**
 * Stand-in for the push SDK (cn.jpush), which no registry serves: the type JPushInterface.setPushNotificationBuilder
 * takes. This app only registers builders; the stand-in receives no pushes, so none is ever built from.
 */
public abstract class PushNotificationBuilder {
}
