/*
 * Handles push broadcasts whose extra JSON has type "door-bell". It posts an in-app event when the
 * app is in the foreground, and otherwise shows a system notification that opens MainActivity for
 * the house and camera. The extra JSON is parsed twice: as Extras to read the type, then as
 * DoorBell for the ids and sound name. The sound comes from a raw resource named in the payload,
 * with fallbacks, and vibration uses a fixed repeating pattern.
 */
package com.mivilia.e_tech.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.MainActivity;
import com.mivilia.e_tech.core.domain.DoorBell;
import com.mivilia.e_tech.core.domain.Extras;
import com.mivilia.e_tech.event.DoorBellEventMsg;

import org.greenrobot.eventbus.EventBus;

public class DoorBellReceiver extends BroadcastReceiver {
    private static final String NOTIFICATION_RECEIVED_MSG_TYPE = "door-bell";
    private static final String CHANNEL_ID = "com.mivilia.e_tech.door-bell";
    private static final String CHANNEL_NAME = "DoorBellChannel";
    /**
     * Fixed notify id, so each doorbell notification replaces the previous one instead of
     * stacking.
     */
    private static final short NOTIFICATION_SHOW_DOORBELL = 10;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Gson gson = new Gson();
            // A null extra string parses to null with Gson, and the broadcast is then ignored.
            Extras extra = gson.fromJson(extras, Extras.class);
            if(extra == null) return;
            String messageType = extra.getType();
            if(NOTIFICATION_RECEIVED_MSG_TYPE.equals(messageType)) {
                processCustomDoorBellMessage(context, bundle);
            }
        }
    }

    private void processCustomDoorBellMessage(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        DoorBell doorbell = gson.fromJson(extras, DoorBell.class);
        if(doorbell == null) return;

        // In the foreground, subscribers get title, message and payload over EventBus, and no
        // system notification is shown.
        if (Application.isInForeground()) {
            EventBus.getDefault().post(new DoorBellEventMsg(title, message, doorbell));
        } else {
            showDoorBellNotification(context, title, message, doorbell);
        }
    }

    private void showDoorBellNotification(Context context, String title, String message, DoorBell doorBell) {
        // CLEAR_TOP brings an existing MainActivity forward and drops activities above it; houseId
        // and cameraId travel as extras.
        Intent notificationIntent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putLong("houseId", doorBell.getHouseId());
        bundle.putLong("cameraId", doorBell.getCameraId());
        notificationIntent.putExtras(bundle);
        int pendingFlags = 0;
        // FLAG_IMMUTABLE exists from API 23. UPDATE_CURRENT makes the reused request code 0 carry
        // this notification's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, pendingFlags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.small_icon);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26, sound and vibration belong to the channel. Android keeps an existing
        // channel's sound when createNotificationChannel is called again with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(getSoundUri(context, doorBell.getSound()), attributes);
            channel.enableVibration(true);
            channel.setVibrationPattern(getVibrateParams());
            channel.enableLights(true);
            manager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        } else {
            builder.setVibrate(getVibrateParams());
            builder.setSound(getSoundUri(context, doorBell.getSound()));
        }
        if (manager != null) {
            manager.notify(NOTIFICATION_SHOW_DOORBELL, builder.build());
        }
    }

    /**
     * A null or empty name uses a fixed resource id. Otherwise the extension is dropped and the
     * name lowercased, so "Chime.MP3" looks up raw "chime". An unknown name (id 0) falls back to
     * R.raw.etdoorbell.
     */
    private Uri getSoundUri(Context context, String sound) {
        int resId;
        if(sound == null || "".equals(sound)) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/2131886080");
        }
        String soundName = sound;
        if (sound.contains(".")) {
            soundName = soundName.substring(0, soundName.lastIndexOf("."));
        }
        resId = context.getResources().getIdentifier(soundName.toLowerCase(), "raw", context.getPackageName());
        resId = resId == 0 ? R.raw.etdoorbell : resId;
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    /**
     * Builds 60 entries of 500 ms. The pattern starts with a 500 ms wait, then alternates on and
     * off, for 30 s in total.
     */
    private long[] getVibrateParams() {
        long[] params = new long[60];
        for(int i = 0; i < params.length; ++i) {
            if(i % 2 == 0) {
                params[i] = 500;
            } else {
                params[i] = 500;
            }
        }
        return params;
    }

    /**
     * Writes each key on its own line. Known numeric or boolean keys are read with typed getters,
     * and all other keys as strings.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "tagalias_seqid":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getLong(key));
                    break;
                case "message_type":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "proto_type":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "tagalias_errorcode":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                default:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
                    break;
            }
        }
        return sb.toString();
    }
}
