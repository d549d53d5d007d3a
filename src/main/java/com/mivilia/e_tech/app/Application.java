/*
 * Sets up process-wide state at startup: multidex in attachBaseContext, then in onCreate the
 * supported and desired locale, view rewording, the analytics SDK, a push notification style set
 * by reflection, an optional camera config and the live-chat listener. getResources wraps every
 * lookup so the chosen locale applies app-wide. The class also owns a lazily built video cache
 * proxy whose files are named from a hash of a stabilized URL. Static slots hand one Article and
 * one Event between screens, and the resume callback triggers an update check.
 */
package com.mivilia.e_tech.app;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import cn.udesk.model.MsgNotice;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.AboutActivity;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.domain.Article;
import com.mivilia.e_tech.aftersales.domain.Event;
import com.mivilia.e_tech.aftersales.domain.LiveChatMessage;
import com.mivilia.e_tech.aftersales.utils.Util;
import com.mivilia.e_tech.core.app.BaseApp;
import com.mivilia.e_tech.utils.UDeskUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import dev.b3nedikt.app_locale.AppLocale;
import dev.b3nedikt.reword.RewordInterceptor;
import dev.b3nedikt.viewpump.ViewPump;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class Application extends BaseApp implements android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Built on the first getProxy call and then reused for the life of the process.
     */
    private HttpProxyCacheServer proxy;

    /**
     * Reaches the instance through the application context so static callers can use it; the first
     * call builds the proxy and later calls return the same one.
     */
    public static HttpProxyCacheServer getProxy() {
        Application app = (Application)getContext().getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .fileNameGenerator(new OSSFileNameGenerator())
                .build();
    }

    /**
     * Names each cached file from the URL after Util.stableUrl, so two URLs that map to the same
     * stable form share one cached file.
     */
    private class OSSFileNameGenerator implements FileNameGenerator {

        /**
         * Longest extension kept; a longer suffix leaves the file name without an extension.
         */
        private static final int MAX_EXTENSION_LENGTH = 4;

        /**
         * Returns the MD5 of the stable URL, with a dot and the extension appended when one was
         * found, e.g. ".../a.mp4" gives "<md5>.mp4".
         */
        public String generate(String url) {
            url = Util.stableUrl(url);
            String extension = getExtension(url);
            String name = ProxyCacheUtils.computeMD5(url);
            return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
        }

        private String getExtension(String url) {
            String extension = "";

            int dotIndex = url.lastIndexOf('.');
            int slashIndex = url.lastIndexOf('/');
            if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) {
                extension = url.substring(dotIndex + 1, url.length());
            }

            return extension;
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // load for anything onCreate touches.
        MultiDex.install(base);
    }

    @Override
    public Resources getResources() {
        // Wraps on every call so string lookups follow the locale chosen through AppLocale rather
        // than the system one.
        return AppLocale.wrapResources(getApplicationContext(), super.getResources());
    }

    /**
     * Static hand-off slots behind the get/setTransaction methods; each holds one value, which the
     * next set overwrites, for as long as the process lives.
     */
    private static Article mArticle;

    private static Event mEvent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppLocale.setSupportedLocales(
                Arrays.asList(
                        Locale.ENGLISH,
                        Locale.SIMPLIFIED_CHINESE,
                        Locale.TRADITIONAL_CHINESE
                )
        );
        String language =  getLanguage();
        // A zh_TW setting is mapped to zh_CN before becoming the desired locale, so those users
        // get the Simplified Chinese locale.
        if(language.equals("zh_TW")){
            language = "zh_CN";
        }
        AppLocale.setDesiredLocale(LocaleContextWrapper.getLocale(language));
        // Lets inflated views pick up reworded strings through the interceptor.
        ViewPump.init(RewordInterceptor.INSTANCE);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "production");
        // preInit always runs, but the full init only happens when READ_PHONE_STATE is already
        // granted at startup.
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "production",
                    UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        UMConfigure.setLogEnabled(false);
        // Uncaught exceptions are reported, and page views are recorded only when screens report
        // them manually.
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        // The push library is reached by reflection, so startup continues when its classes are
        // absent. Each lookup or invoke failure is printed and the rest of onCreate still runs.
        try {
            Class jpush = Class.forName("cn.jpush.android.api.JPushInterface");
            Method setDebugMode = jpush.getMethod("setDebugMode", boolean.class);
            setDebugMode.invoke(null, false);
            //custom Notification style
            Class builderCls = Class.forName("cn.jpush.android.api.BasicPushNotificationBuilder");
            Constructor constructor = builderCls.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            // Sets the builder's private icon, flags (lights, auto-cancel) and defaults (sound,
            // vibration, lights) through its fields, then registers it under builder id 1.
            Object builder = constructor.newInstance(this);
            Field field = builderCls.getDeclaredField("statusBarDrawable");
            field.setAccessible(true);
            field.setInt(builder,R.mipmap.small_icon);
            //User can define whether need notify sound,vibration,lights,or more like lights on/off time
            field = builderCls.getDeclaredField("notificationFlags");
            field.setAccessible(true);
            field.setInt(builder,Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL);
            field = builderCls.getDeclaredField("notificationDefaults");
            field.setAccessible(true);
            field.setInt(builder,Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            Class notificationCls = Class.forName("cn.jpush.android.api.PushNotificationBuilder");
            Method setPushNotificationBuilder = jpush.getMethod("setPushNotificationBuilder",Integer.class,notificationCls);
            setPushNotificationBuilder.invoke(null,1,builder);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // initUdesk only takes effect when an access token is already stored.
        initEZConfig();
        initUdesk();
    }

    /**
     * Returns a two-slot array, device id then MAC; a slot stays null when context is null or the
     * lookup throws, because the exception is swallowed.
     */
    public static String[] getTestDeviceInfo(Context context){
        String[] deviceInfo = new String[2];
        if(context != null){
            try{
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }catch (Exception e){
            }
        }
        return deviceInfo;
    }

    /**
     * Invokes the static no-argument initConfig of the package's utils.EZCameraUtil by reflection.
     * A missing class or a native library load failure is printed, and startup continues.
     */
    private void initEZConfig(){
        try {
            Class cameraUtilClass = Class.forName(this.getPackageName() + ".utils.EZCameraUtil");
            Method initConfig = cameraUtilClass.getDeclaredMethod("initConfig");
            initConfig.setAccessible(true);
            initConfig.invoke(cameraUtilClass);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // When connected, checks at once; otherwise it tries once after 500 ms on a Timer thread,
        // regardless of connectivity, and cancels the timer so its thread ends.
        if(isNetworkConnected()){
            checkUpdate(activity);
        }else{
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkUpdate(activity);
                    timer.cancel();
                }
            }, 500);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * True when install and last-update times match, i.e. no update since first install; false if
     * the package lookup fails.
     */
    public static boolean isFirstInstall() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).firstInstallTime
                   == getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The opposite of isFirstInstall, except that both return false when the package lookup fails.
     */
    public static boolean isInstallFromUpdate() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).firstInstallTime
                    != getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void checkUpdate(final Activity activity) {
        // Only BaseActivity screens are checked, and AboutActivity is excluded.
        if(activity instanceof BaseActivity && !(activity instanceof AboutActivity)){
            ((BaseActivity) activity).checkAppUpdate(true);
        }
    }

    public static void setTransactionArticle(Article mArticle) {
        Application.mArticle = mArticle;
    }

    public static Article getTransactionArticle() {
        return Application.mArticle;
    }

    public static void setTransactionEvent(Event mEvent) {
        Application.mEvent = mEvent;
    }

    public static Event getTransactionEvent() {
        return Application.mEvent;
    }

    public void initUdesk(){
        // Registers the live-chat config and listener only when an access token is stored. Each
        // arriving message is saved to Prefs before being posted on the default EventBus, so
        // subscribers can also read it from storage.
        if(Prefs.get(getContext()).getAccessToken() != null){
            final Context context = this;
            UDeskUtil.initConfig(this);
            UDeskUtil.setMessageArrived((MsgNotice msgNotice) -> {
                Prefs.get(context).putLiveChat(new LiveChatMessage(msgNotice));
                EventBus.getDefault().post(msgNotice);
            });
        }
    }
}
