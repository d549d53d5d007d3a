package com.mivilia.e_tech.utils;

import android.content.Context;
import android.util.Log;

import cn.udesk.model.MsgNotice;

import com.mivilia.e_tech.aftersales.domain.User;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's side of the customer chat: the chat service's set-up, the listener for agents' new
 * messages, the conversation's source (what the customer was looking at) and the way into the
 * chat. The chat SDK is served by no registry and is not in this build: the state is kept here and
 * entering the chat only logs.
 */
public class UDeskUtil {

    private static final String TAG = "UDESK";

    private static Context sContext;
    private static OnMessageArrived sMessageArrived;
    private static final Map<String, String> sSourceKVs = new HashMap<>();

    public interface OnMessageArrived {
        void onNewMessage(MsgNotice msgNotice);
    }

    public static void initConfig(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setMessageArrived(OnMessageArrived messageArrived) {
        sMessageArrived = messageArrived;
    }

    /** The conversation's source: its type (3: a chat message) and the page's title, url and text. */
    public static void updateSourceKVs(User user, int sourceType, String title, String url, String description) {
        sSourceKVs.clear();
        sSourceKVs.put("type", String.valueOf(sourceType));
        sSourceKVs.put("title", title);
        sSourceKVs.put("url", url);
        sSourceKVs.put("description", description);
    }

    public static void entryChat(Context context, User user) {
        Log.d(TAG, "entryChat: no chat SDK in this build; source " + sSourceKVs);
    }
}
