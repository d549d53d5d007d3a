package com.videogo.openapi;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the camera cloud SDK (com.videogo), which no registry serves; there is no camera cloud here. Written
 * for the app's camera wrapper (utils.EZCameraUtil): init with an app key, the access token, the devices met so
 * far (a camera is a plain device: online, half-duplex talk), a player per camera, and a capture that writes an
 * image of the device to the app's cache and returns its file URL. Every device call needs initLib first.
 */
public class EZOpenSDK {
    /** The stand-in's own error code: the SDK was not initialised with an app key. */
    public static final int ERROR_NOT_INITIALISED = -1;
    /** The stand-in's own error code: the capture image could not be written. */
    public static final int ERROR_CAPTURE_FAILED = -2;
    private static final EZOpenSDK instance = new EZOpenSDK();

    private Application application;
    private String appKey;
    private String accessToken;
    private final Map<String, EZDeviceInfo> devices = new LinkedHashMap<>();

    private EZOpenSDK() {}

    public static boolean initLib(Application application, String appKey) {
        if (TextUtils.isEmpty(appKey)) return false;
        instance.application = application;
        instance.appKey = appKey;
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void logout() {
        accessToken = null;
    }

    public synchronized EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        checkInit();
        EZDeviceInfo info = devices.get(deviceSerial);
        if (info == null) {
            info = new EZDeviceInfo(deviceSerial, EZConstants.EZTalkbackCapability.EZTalkbackHalfDuplex);
            devices.put(deviceSerial, info);
        }
        return info;
    }

    /** One page (from 0) of the devices met so far, in the order they were met. */
    public synchronized List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        checkInit();
        List<EZDeviceInfo> all = new ArrayList<>(devices.values());
        int from = Math.min(all.size(), pageIndex * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    /** Writes a snapshot image of the camera to the cache and returns its file URL. */
    public String captureCamera(String deviceSerial, int cameraNo) throws BaseException {
        getDeviceInfo(deviceSerial);
        Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28);
        canvas.drawText(deviceSerial + " #" + cameraNo, 24, 48, paint);
        canvas.drawText(DateFormat.getDateTimeInstance().format(new Date()), 24, 90, paint);
        File file = new File(new File(application.getCacheDir(), "ez_capture"), deviceSerial + "_" + cameraNo + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new BaseException(e.getMessage(), ERROR_CAPTURE_FAILED);
        } finally {
            bitmap.recycle();
        }
        return Uri.fromFile(file).toString();
    }

    private void checkInit() throws BaseException {
        if (appKey == null) throw new BaseException("camera SDK not initialised with an app key", ERROR_NOT_INITIALISED);
    }
}
