/*
 * Handles JPush broadcasts by branching on the intent action. Registration, rich-push and
 * connection events are only logged. For custom messages of type config-file and received
 * notifications of type aftersales, it posts an EventBus event, but only while the app is in the
 * foreground. Opened notifications start a screen chosen by the type in the EXTRA JSON, which Gson
 * parses into Extras in each branch that uses it. printBundle formats the extras for the log line
 * written on every call.
 */
package com.mivilia.e_tech.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.mivilia.e_tech.activity.NotificationsActivity;
import com.mivilia.e_tech.aftersales.activity.AfterSaleActivity;
import com.mivilia.e_tech.core.domain.Extras;
import com.mivilia.e_tech.event.AftersalesNotification;
import com.mivilia.e_tech.event.ConfigurationPushMsg;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    public static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras there is nothing to read, so the intent is dropped before any action is
        // logged.
        if (bundle == null) return;
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // Gson returns null for a null JSON string, so the check below covers both a missing
            // EXTRA and a payload with no type.
            Extras extras = new Gson().fromJson(extra, Extras.class);
            if (extras == null || extras.getType() == null) {
                return;
            }
            if (extras.getType().equals("config-file")) {
                // Only a foreground app gets the event; in the background this branch just logs
                // and shows nothing itself.
                if (Application.isInForeground()) {
                    //前台时通过事件通知界面
                    int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                    // Custom messages may carry only the plain TITLE key, so it is used when the
                    // notification title is missing.
                    if (title == null){
                        title = bundle.getString("cn.jpush.android.TITLE");
                    }
                    EventBus.getDefault().post(new ConfigurationPushMsg(notificationId, extras.getHouseId(), title));
                }else{
                    Log.d(TAG,"show my notification");
                }
            }else if (extras.getType().equals("gaddr-notification")){
                //此类型暂不处理
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Extras extras = new Gson().fromJson(extra, Extras.class);
            // There is no separate null-type check here because "aftersales".equals(null) is
            // simply false.
            if (extras != null) {
                if ("aftersales".equals(extras.getType())) {
                    long houseId = extras.getHouseId();
                    // No else branch: a background aftersales notification posts no event here.
                    if (Application.isInForeground()) {
                        //前台时通过事件通知界面
                        int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                        EventBus.getDefault().post(new AftersalesNotification(notificationId,houseId,true));
                    }
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            if (extra == null) {
                return;
            }
            Extras extras = new Gson().fromJson(extra, Extras.class);
            if (extras == null || extras.getType() == null)
                return;
            if (extras.getType().equals("config-file")) {
                try {
                    // The class name is built from the runtime package name, so it loads only if
                    // the activity lives under that package; otherwise the catch below logs and
                    // nothing opens.
                    Class<?> clazz = Class.forName(context.getPackageName() + ".activity.ConfigurationFileActivity");
                    //通过反射提升了可访问性
                    Field EXTRA_HOUSE_ID = clazz.getDeclaredField("EXTRA_HOUSE_ID");
                    // setAccessible lets the constant be read even if it is not public.
                    EXTRA_HOUSE_ID.setAccessible(true);
                    Field EXTRA_FROM_NOTIFICATION = clazz.getDeclaredField("EXTRA_FROM_NOTIFICATION");
                    EXTRA_FROM_NOTIFICATION.setAccessible(true);

                    Intent i = new Intent(context, clazz);
                    // get ignores its argument for a static field, and reading the key names from
                    // the target activity keeps sender and reader keys in step.
                    i.putExtra((String) EXTRA_HOUSE_ID.get(clazz),
                            extras.getHouseId());
                    i.putExtra((String) EXTRA_FROM_NOTIFICATION.get(clazz), true);
                    // A receiver's context is not an activity, so NEW_TASK is required to start
                    // one from here.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if (extras.getType().equals("aftersales")) {
                Intent i = new Intent(context, AfterSaleActivity.class);
                // These keys are literal strings here, unlike the config-file branch, so they must
                // match what the target activity reads.
                i.putExtra("extra_from_notification", true);
                i.putExtra("extra_house_id", extras.getHouseId());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (extras.getType().equals("browser")) {
                String url = extras.getWebUrl();
                Intent i = new Intent(Intent.ACTION_VIEW);
                if (url.startsWith("http")) {
                    i.setData(Uri.parse(url));
                } else {
                    i.setData(Uri.parse("http://" + url));
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if (extras.getType().equals("gaddr-notification")) {
                Intent i = new Intent(context, NotificationsActivity.class);
                i.putExtra("extra_from_notification", true);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the intent carries no connection flag.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Keys known to hold int, long or boolean values are read with the matching getter; every
     * other key is read with getString, which yields null for non-string values.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each entry starts with a newline, so the list begins on a new line after the "extras:"
        // prefix.
        for (String key : bundle.keySet()) {
            switch (key) {
                case "proto_type":
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                    break;
                case "message_type":
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                    break;
                case "tagalias_seqid":
                    sb.append("\nkey:" + key + ", value:" + bundle.getLong(key));
                    break;
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                    break;
                case "tagalias_errorcode":
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                    break;
                default:
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // An empty bundle gives an empty string.
        return sb.toString();
    }
}
