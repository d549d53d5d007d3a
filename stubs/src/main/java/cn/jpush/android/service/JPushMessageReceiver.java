package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

/**
 * Stand-in for the push SDK (cn.jpush), which no registry serves. Written from this app's subclass: each broadcast
 * it receives is handed to onMessage as a custom message read from the push extras.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomMessage message = new CustomMessage();
        message.title = intent.getStringExtra("cn.jpush.android.TITLE");
        message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
        message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
