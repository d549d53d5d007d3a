package com.mivilia.e_tech.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.app.BaseApp;
import com.mivilia.e_tech.core.domain.Camera;
import com.mivilia.e_tech.core.domain.Configuration;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps the camera cloud SDK (com.videogo): a house's cameras are devices of the SDK, known by
 * their serial and camera number. Device calls run off the main thread and answer on it.
 */
public class EZCameraUtil {

    public interface OnFetchCameraCaptureListener<T> {
        void onFetch(T data);

        void onError(Throwable t);
    }

    public interface OnEZPlayerListener {
        void onSuccess(Message msg);

        void onFail(Message msg);
    }

    public interface OnCheckTokenListener {
        void onToken(String token);
    }

    /**
     * Called by Application at start (by reflection): initialises the SDK with the current house's
     * app key when a configuration of it is cached.
     */
    static void initConfig() {
        Context context = BaseApp.getContext();
        if (context == null) return;
        Prefs prefs = Prefs.get(context);
        Configuration config = prefs.getConfiguration(prefs.getCurHouseId());
        if (config != null && config.getHouseInfo() != null && config.getHouseInfo().getCameraConfig() != null) {
            initLibrary((Application) context.getApplicationContext(), config.getHouseInfo().getCameraConfig().getAppKey());
        }
    }

    public static boolean initLibrary(Application application, String appKey) {
        return EZOpenSDK.initLib(application, appKey);
    }

    /** Ends the camera cloud session (logout, change of house). */
    public static void exitEZCamera() {
        EZOpenSDK.getInstance().logout();
    }

    /**
     * Makes sure the SDK has a session token before cameras are shown: without one, the user's own
     * session token is handed to it. The listener gets the token in use.
     */
    public static void checkCameraDeviceToken(Context context, OnCheckTokenListener listener) {
        EZOpenSDK sdk = EZOpenSDK.getInstance();
        if (TextUtils.isEmpty(sdk.getAccessToken())) {
            sdk.setAccessToken(Prefs.get(context).getAccessToken());
        }
        listener.onToken(sdk.getAccessToken());
    }

    /** Takes a snapshot of the camera; the listener gets the image's URL. */
    public static void fetchCameraCapture(Camera camera, OnFetchCameraCaptureListener<String> listener) {
        run(() -> EZOpenSDK.getInstance().captureCamera(serial(camera), camera.getCameraNo()), listener);
    }

    public static void fetchCameraDeviceInfo(Camera camera, OnFetchCameraCaptureListener<EZDeviceInfo> listener) {
        run(() -> EZOpenSDK.getInstance().getDeviceInfo(serial(camera)), listener);
    }

    /** A live-view player of the camera; whether playing started reaches the listener on the main thread. */
    public static EZPlayer createPlayer(Camera camera, OnEZPlayerListener listener) {
        EZPlayer player = EZOpenSDK.getInstance().createPlayer(serial(camera), camera.getCameraNo());
        player.setHandler(new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == EZConstants.MSG_PLAY_SUCCESS) {
                listener.onSuccess(msg);
            } else if (msg.what == EZConstants.MSG_PLAY_FAIL) {
                listener.onFail(msg);
            }
            return true;
        }));
        return player;
    }

    private static String serial(Camera camera) {
        return String.valueOf(camera.getDeviceSerial());
    }

    private static <T> void run(Callable<T> call, OnFetchCameraCaptureListener<T> listener) {
        Observable.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onFetch, listener::onError);
    }
}
