package cn.jpush.android.api;

/** Stand-in for the push SDK (cn.jpush), which no registry serves: a custom (non-notification) push message. */
public class CustomMessage {
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
