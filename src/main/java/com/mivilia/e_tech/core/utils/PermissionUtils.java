/*
 * Asks for runtime permissions through RxPermissions and reports one combined result to a callback
 * with two outcomes.
 */
package com.mivilia.e_tech.core.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionUtils {

    public static void requestPermissions(Activity context, OnPermissionRequestListener listener, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(context);
        // RxPermissions reports granted only when every requested permission is granted. If any is
        // refused, only onRefuse runs.
        rxPermissions.request(permissions).subscribe(granted -> {
            if (granted) {
                listener.onGrant();
            } else {
                listener.onRefuse();
            }
        });
    }

    public interface OnPermissionRequestListener {

        void onGrant();

        void onRefuse();

    }

}
