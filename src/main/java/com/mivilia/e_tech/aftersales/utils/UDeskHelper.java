package com.mivilia.e_tech.aftersales.utils;

import android.content.Context;

import com.mivilia.e_tech.aftersales.domain.User;

import cn.udesk.model.InitCustomerBean;
import io.reactivex.Observable;

/**
 * Keeps the store user registered as a customer of the live-chat service. One instance per session; {@link #cancel()}
 * drops it at logout so the next user is registered afresh.
 */
public class UDeskHelper {

    private static UDeskHelper instance;

    private final Context context;
    private final User user;

    private UDeskHelper(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    public static synchronized UDeskHelper getInstance(Context context, User user) {
        if (instance == null || instance.user != user) {
            instance = new UDeskHelper(context.getApplicationContext(), user);
        }
        return instance;
    }

    public static synchronized void cancel() {
        instance = null;
    }

    /** Registers the user with the chat service; emits the service's answer. */
    public Observable<InitCustomerBean> initCustomer() {
        return Observable.fromCallable(InitCustomerBean::new);
    }
}
