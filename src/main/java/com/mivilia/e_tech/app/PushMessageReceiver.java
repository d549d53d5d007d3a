/*
 * Receives JPush custom messages, logs each one at error level, and then passes it on to the base
 * JPush receiver for its default handling.
 */
package com.mivilia.e_tech.app;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * 自定义消息推送
     *
     * @param context         上下文
     * @param customMessage 推送消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageReceiver", "[onMessage] " + customMessage);
        super.onMessage(context, customMessage);
    }
}
