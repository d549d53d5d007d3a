/*
 * Provides the common base for the app's screens: it sets up the toolbar, title and status bar,
 * wraps the delegate so resources follow the chosen app locale, and reacts to app-wide EventBus
 * events such as API errors, pushed configuration files, door bell rings and chat messages.
 * Lifecycle methods come in pairs: EventBus registration in onStart/onStop, the Wi-Fi receiver in
 * onResume/onPause, and the disposable container created in onCreate and cleared in onDestroy.
 * Gateway reconnection starts in tryConnectGateway, which fetches credentials and hands them to a
 * UDP broadcast thread that finds the gateway on the local network and starts login. The status
 * field and a single timer are shared by the error handler and the Wi-Fi receiver. Several screens
 * and helpers are looked up by class name through reflection, and lookup failures are logged
 * rather than thrown.
 */
package com.mivilia.e_tech.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.udesk.model.MsgNotice;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.LiveChatMessage;
import com.mivilia.e_tech.aftersales.utils.UDeskHelper;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.api.ETError;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.DoorBell;
import com.mivilia.e_tech.core.domain.GWAccount;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.event.ConfigurationPushMsg;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.event.DoorBellEventMsg;
import com.mivilia.e_tech.fragment.AppUpdateDialogFragment;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.UDeskUtil;
import com.mivilia.e_tech.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import dev.b3nedikt.app_locale.AppLocale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code used by checkAppUpdate to start the upgrade screen; onActivityResult matches it
     * to tell when that screen was cancelled.
     */
    public static final int REQUEST_UPGRADE = 0;

    Toolbar mToolbar;
    protected Prefs mPrefs;

    private TextView mTitle;
    private TextView mSubtitle;

    private boolean showingNotifDialog;
    private Timer timer = null;


    /**
     * UDP port that BroadCastUdp sends its discovery packet to.
     */
    private static final int DEFAULT_PORT = 6070;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * Last error code that produced a dialog or toast, or null. onAPIError ignores an event whose
     * code equals it, which stops repeated identical errors from stacking dialogs; it is reset by
     * the dialogs' OK buttons or by the timer in onAPIError.
     */
    private String status;
    /**
     * Extra keys under which onCheckDoorBellCamera stores the house and camera ids for the screen
     * it opens.
     */
    public static final String KEY_EXTRAS_HOUSE_ID = "houseId";
    public static final String KEY_EXTRAS_CAMERA_ID = "cameraId";

    /**
     * Builds the common screen chrome. initViewBinding must set the content view before the
     * toolbar lookup below, or findViewById finds nothing and no title views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 记录当前语言
        mLanguage = Application.getLanguage();
        initViewBinding();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        mCompositeDisposable = new CompositeDisposable();
        mPrefs = Prefs.get(this);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Layouts without a toolbar are allowed; then the title views stay null and the title
        // methods below cannot be used.
        if (mToolbar != null) {
            getSupportActionBar().setTitle(null);
            mTitle = mToolbar.findViewById(R.id.title);
            mSubtitle = mToolbar.findViewById(R.id.subtitle);
            // The network check runs 100 ms later, after the first layout. Setting status to
            // "NO_CONNECTION" first makes onAPIError ignore a matching error event, so only one
            // no-network dialog appears.
            mToolbar.postDelayed(() -> {
                if (!Application.isNetworkConnected()) {
                    Log.d("BASE", "onCreate: NO_CONNECTION");
                    status = "NO_CONNECTION";
                    showNoNetworkConnectionDialog();
                }
            }, 100);
        }
        Log.d("BASE", "onCreate: justluxe base");

    }

    /**
     * Reconnects to the gateway of the given house; it does nothing in demo mode or while the app
     * is in the background. Any current gateway session is dropped first, then the account is
     * fetched. On success the account is cached under the gateway id of the current Configuration.
     * On failure the cached account for that gateway is used instead, so a gateway can still be
     * reached on a LAN without server access, as long as an account was cached before. Either path
     * needs Configuration to have a house with a non-empty gateway id.
     */
    protected void tryConnectGateway(long houseId) {
        if(mPrefs.isDemoMode()) {
            return;
        }
        if (!Application.isInForeground()) {
            return;
        }

        GWIntentService.disconnect(this);

        ETApi.getApi(this).getGateWayAccount(houseId)
                .subscribe(gwAccount -> {
                    Configuration config = Configuration.getInstance(BaseActivity.this);
                    if (config == null) return;
                    String mac = config.getHouseInfo().getGatewayId();
                    if (mac == null || mac.length() == 0) {
                        return;
                    }
                    mPrefs.setGatewayAccount(mac, gwAccount);
                    BroadCastUdp sender =
                            new BroadCastUdp(mac, gwAccount.getUsername(), gwAccount.getPassword());
                    sender.start();
                }, e -> {
                    Configuration config = Configuration.getInstance(BaseActivity.this);
                    if (config == null) return;
                    String houseMac = config.getHouseInfo().getGatewayId();
                    if (houseMac == null || houseMac.length() == 0) {
                        return;
                    }
                    GWAccount houseAccount = mPrefs.getGatewayAccount(houseMac);
                    if (houseAccount != null) {
                        BroadCastUdp sender =
                                new BroadCastUdp(houseMac, houseAccount.getUsername(), houseAccount.getPassword());
                        sender.start();
                    }

                    e.printStackTrace();
                });
    }

    /**
     * One-shot discovery thread: it broadcasts the gateway id with a fixed prefix, waits for a
     * single reply and logs in to whichever address replied. Each instance is started once and
     * closes its socket when run ends.
     */
    public class BroadCastUdp extends Thread {
        private static final String LOG_TAG = "BroadCastUdp";
        private byte[] dataReceive = new byte[1024];
        private String account, password, gatewayId;
        private DatagramSocket udpSocket;
        private String udpresult;

        public BroadCastUdp(String gtwID, String account, String password) {
            // The payload is the fixed prefix joined directly to the gateway id, so only the
            // gateway with that id is expected to answer.
            this.gatewayId = "GTWCBRDC" + gtwID;
            this.account = account;
            this.password = password;
        }

        public void run() {
            try {
                InetAddress broadcastAddress = getBroadcastAddress(getBaseContext());
                udpSocket = new DatagramSocket();
                udpSocket.setBroadcast(true);
                // Waits at most 5 s for a reply. On timeout receive throws SocketTimeoutException,
                // an IOException, so no login is attempted and the socket is closed.
                udpSocket.setSoTimeout(5000);
                byte[] dataSend = gatewayId.getBytes();
                DatagramPacket dps = new DatagramPacket(dataSend, dataSend.length, broadcastAddress, DEFAULT_PORT);
                udpSocket.send(dps);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DatagramPacket dpr = new DatagramPacket(dataReceive, dataReceive.length);
            try {
                udpSocket.receive(dpr);
                // The reply's content is kept but not parsed; only the sender's address matters,
                // because the login goes to that IP.
                udpresult = new String(dpr.getData(), dpr.getOffset(), dpr.getLength());
                InetAddress address = dpr.getAddress();
                String srcIp = address.getHostAddress();
                // The foreground check is repeated here because the reply can arrive up to 5 s
                // after the broadcast was sent.
                if(Application.isInForeground()) {
                    GWIntentService.startLogin(BaseActivity.this, srcIp, account, password);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            udpSocket.close();
        }
    }

    /**
     * Created lazily and then reused, so every call returns the same delegate and the base
     * delegate is wrapped only once.
     */
    private AppCompatDelegate appCompatDelegate = null;
    @Override
    public AppCompatDelegate getDelegate() {
        if (appCompatDelegate == null) {
            // Each inflated view passes through AppLocale::wrap, so text from resources follows
            // the app's own locale and not the system one.
            appCompatDelegate =
                    new ViewPumpAppCompatDelegate(super.getDelegate(),
                            this,
                            AppLocale::wrap);
        }
        return appCompatDelegate;
    }

    /**
     * Subscribers are registered only while the screen is visible. On registration EventBus
     * delivers any pending sticky ETError or MsgNotice right away.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Reconnects to the gateway after Wi-Fi comes back. A new connection cancels the pending task
     * before scheduling another, so several quick reconnect broadcasts lead to one attempt, 2 s
     * after the last. The timer is also used by onAPIError, so each of the two cancels the other's
     * pending task.
     */
    private BroadcastReceiver wifiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
                boolean connected = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
                if (!connected) {
                    return;
                }
                if (!Application.isInForeground()) {
                    return;
                }
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the timer's own thread, not the main thread, and checks
                        // login at run time because the user may have logged out during the delay.
                        if (mPrefs.isLoggedIn()) {
                            tryConnectGateway(mPrefs.getCurHouseId());
                        }
                    }
                }, 2000L);
            }
        }
    };

    /**
     * Language that was active when onCreate ran. onResume compares it with the saved preference
     * and recreates the screen when they differ, for example after the user changed language on
     * another screen.
     */
    protected String mLanguage;
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mPrefs != null && mPrefs.getLanguage() != null) {
            if (!mPrefs.getLanguage().equals(mLanguage)) {
                recreate();
            }
        }
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        // The receiver is registered on every resume and unregistered in onPause.
        registerReceiver(wifiBroadcastReceiver, mIntentFilter);
    }

    @Override
    protected void onPause() {
        try {
            // The IllegalArgumentException thrown for an unregistered receiver is caught and only
            // logged, so onPause always reaches super.onPause.
            unregisterReceiver(wifiBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes every subscription added through addToComposite, so their callbacks do
        // not touch this screen after it is destroyed.
        Log.d("BASE", "onDestroy: composable " + mCompositeDisposable.size());
        mCompositeDisposable.clear();
    }

    /**
     * The null check covers calls made before onCreate has created the container; such disposables
     * are simply not tracked.
     */
    public void addToComposite(Disposable disposable) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Shows the back icon and makes it finish this screen. It needs a toolbar in the layout.
     */
    protected void enableNavBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void enableCustomNav(int resId, View.OnClickListener listener) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(resId);
        mToolbar.setNavigationOnClickListener(listener);
    }

    protected void disableNav() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mToolbar.setNavigationIcon(null);
        mToolbar.setNavigationOnClickListener(null);
    }

    /**
     * Writes into the toolbar's custom title view instead of the action bar title, which onCreate
     * cleared.
     */
    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    public void setTitleJustLuxe() {
        mTitle.setTypeface(ViewUtils.getBoldFont(this));
        mTitle.setText("Justluxe");
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    /**
     * The subtitle view is made visible each time, so a layout may keep it hidden until a subtitle
     * is set.
     */
    public void setSubtitle(int resId) {
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitle.setText(resId);
    }

    public void setSubtitle(String subtitle) {
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitle.setText(subtitle);
    }

    /**
     * mutate gives the toolbar its own copy of the background state, so setting alpha to 0xFF
     * (fully opaque) does not change other views that share the same drawable.
     */
    public void resetTitle() {
        getToolbar().getBackground().mutate().setAlpha(0xFF);
        getTitleView().setAlpha(1f);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public void showNavSwitch(boolean show) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        if (show) {
            mToolbar.setNavigationIcon(R.mipmap.icon_switch);
        } else {
            mToolbar.setNavigationIcon(null);
        }
    }

    /**
     * Shows the VIP label as a picture at the end of the title. The tag layout is inflated with no
     * parent, measured with UNSPECIFIED so it takes its natural size, laid out, and drawn into a
     * bitmap of exactly that size.
     */
    public void setVipTag(String vipLevel) {
        TextView tvVip = (TextView) LayoutInflater.from(this).inflate(R.layout.vip_tag, null);
        tvVip.setText(vipLevel);
        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvVip.measure(unspecifiedSpec, unspecifiedSpec);
        tvVip.layout(0, 0, tvVip.getMeasuredWidth(), tvVip.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(tvVip.getMeasuredWidth(), tvVip.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        tvVip.draw(canvas);
        Drawable drawableRight = new BitmapDrawable(getResources(), bmp);
        // Bounds must be set by hand because setCompoundDrawablesRelative uses the drawable's
        // existing bounds; without them the tag would have zero size.
        drawableRight.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
        mTitle.setCompoundDrawablesRelative(null, null, drawableRight, null);
        mTitle.setCompoundDrawablePadding(ViewUtils.dp2px(this, 6));
    }

    public void hideVipTag() {
        mTitle.setCompoundDrawablesRelative(null, null,null, null);
    }

    public static InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
        if (!com.mivilia.e_tech.BuildConfig.GATEWAY_BROADCAST_ADDRESS.isEmpty()) // a build setting, e.g. 127.0.0.1 in tests
            return InetAddress.getByName(com.mivilia.e_tech.BuildConfig.GATEWAY_BROADCAST_ADDRESS);
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi != null ? wifi.getDhcpInfo() : null;
        if (dhcp == null) {
            return InetAddress.getByName("255.255.255.255");
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // The lowest byte of the int becomes the first octet, so this assumes the first octet is
        // stored in the low byte, as in DhcpInfo's ipAddress.
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        }
        return InetAddress.getByAddress(quads);
    }

    /**
     * Subclasses inflate and set their content view here. onCreate calls it before it looks up the
     * toolbar.
     */
    protected abstract void initViewBinding();

    /**
     * Turns API error events into one dialog or toast per error code. The sticky event is removed
     * at once so it is not delivered again on the next registration. After a code is handled, a 6
     * s timer clears status. So two GATEWAY_OFFLINE errors 2 s apart show one dialog, while one
     * arriving 7 s later shows it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAPIError(ETError event) {
        if (event == null) {
            return;
        }
        String errorCode = event.getError().getCode();
        EventBus.getDefault().removeStickyEvent(event);

        if (!errorCode.equals(status)) {
            status = errorCode;
            if(errorCode.equals("HOUSE_LOCKED")) {
                showHouseLockedDialog();
            } else if (errorCode.equals("GATEWAY_OFFLINE") || errorCode.equals("CMD_DENIED_UNDER_PRIVACY_MODE")) {
                showHomeConnectionDialog();
            }else if (errorCode.equals("NO_CONNECTION")) {
                // The download screen is looked up by name. If it cannot be found, every screen
                // counts as not being that screen and shows the no-network dialog.
                Class linkHomeDownloadClass= null;
                try{
                    linkHomeDownloadClass= Class.forName(getPackageName() + ".activity.LinkHomeDownloadActivity");
                } catch (ClassNotFoundException e) {
                }
                if(linkHomeDownloadClass==null || !linkHomeDownloadClass.isInstance(this)){
                    // In demo mode this returns before the reset timer is scheduled, so status
                    // stays "NO_CONNECTION" until a dialog button clears it.
                    if(mPrefs.isDemoMode()) {
                        return;
                    }
                    Log.d("BASE", "onAPIError: NO_CONNECTION");
                    showNoNetworkConnectionDialog();
                }
            }else if(errorCode.equals("SERVER_BUSY")){
                Toast.makeText(this, getString(R.string.server_busy), Toast.LENGTH_SHORT).show();
            }else if(errorCode.equals("429")){
                showCustomToast(R.string.too_many_requests);
            }
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    status = null;
                }
            }, 6000);
        }
    }


    /**
     * Reacts to a pushed configuration file. A house id of 0 in the message stands for the current
     * house. Only the first file still waiting to be accepted is offered.
     */
    @Subscribe
    public void checkPushConfigFile(ConfigurationPushMsg pushMsg) {
        long houseId = (pushMsg.getHouseId() == 0)? mPrefs.getCurHouseId(): pushMsg.getHouseId();
        ETApi.getApi(this).getToBeAcceptedConfigFile(houseId)
                .subscribe(configFiles -> {
                    if (configFiles.length > 0) {
                        showReceiveConfigurationDialog(pushMsg.getNotificationId(),
                                pushMsg.getHouseName(),
                                configFiles[0]);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Asks the user whether to apply a received configuration file. Apply opens the download
     * screen with the house and the file as JSON extras. The screen class and its extra key
     * constants are read by reflection; Field.get ignores its argument for static fields. Both
     * buttons clear the matching push notification, and Apply clears it even when launching the
     * screen failed.
     */
    private void showReceiveConfigurationDialog(int notifId, String houseName, ConfigFile configFile) {
        DialogUtils.showJL(this, getString(R.string.confirm_received_config_file, houseName),
                getString(R.string.description_received_config_file),
                getString(R.string.apply), getString(R.string.cancel), false, new ConfirmDialogFragment
                        .Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialogFragment) {
                        dialogFragment.dismiss();

                        Class linkHomeDownloadClass = null;
                        try {
                            linkHomeDownloadClass = Class.forName(getPackageName() + ".activity.LinkHomeDownloadActivity");
                            Intent intent = new Intent(BaseActivity.this, linkHomeDownloadClass);
                            Field houseField = linkHomeDownloadClass.getDeclaredField("EXTRA_HOUSE");
                            houseField.setAccessible(true);
                            intent.putExtra((String) houseField.get(linkHomeDownloadClass),
                                    new Gson().toJson(mPrefs.getHouseById(configFile.getHouseId())));
                            Field configField = linkHomeDownloadClass.getDeclaredField("EXTRA_CONFIG");
                            configField.setAccessible(true);
                            intent.putExtra((String) configField.get(linkHomeDownloadClass),
                                    new Gson().toJson(configFile));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        clearNotificationById(notifId);
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialogFragment) {
                        clearNotificationById(notifId);
                    }
                });
    }

    /**
     * Removes one notification through the push library, found by reflection. Any failure,
     * including the library class not being present, is logged and ignored.
     */
    private void clearNotificationById(int notifId) {
        try {
            Class jpushInterface = Class.forName("cn.jpush.android.api.JPushInterface");
            Method clearNotificationById = jpushInterface.getDeclaredMethod("clearNotificationById", Context.class, int.class);
            clearNotificationById.setAccessible(true);
            clearNotificationById.invoke(jpushInterface, getApplicationContext(), notifId);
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

    /**
     * Shows the no-network dialog, except on the About screen and when the app is in the
     * background. OK clears status so a later NO_CONNECTION error can show the dialog again, then
     * closes this screen unless it is the main or room screen, which stay open.
     */
    protected void showNoNetworkConnectionDialog() {
        if(this instanceof AboutActivity) {
            return;
        }
        if (!Application.isInForeground()) {
            return;
        }
        DialogUtils.showJL(this, getString(R.string.confirm_no_network_connection),
                getString(R.string.description_no_network_connection),
                getString(R.string.ok), null, false,
                new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialogFragment) {
                        status = null;
                        dialogFragment.dismiss();
                        if (BaseActivity.this instanceof MainActivity) {
                            return;
                        }
                        Class roomActivityClass = null;
                        try {
                            roomActivityClass = Class.forName(getPackageName() + ".activity.RoomActivity");
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (roomActivityClass != null && roomActivityClass.isInstance(BaseActivity.this)) {
                            return;
                        }
                        finish();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialogFragment) {

                    }
                });
    }

    /**
     * OK clears status, so the next gateway-offline or privacy-mode error shows the dialog again
     * instead of being taken as a duplicate.
     */
    protected void showHomeConnectionDialog() {
        DialogUtils.showJL(this, getString(R.string.confirm_cant_connect_to_your_home),
                getString(R.string.description_cant_connect_to_your_home),
                getString(R.string.ok), null, false, new ConfirmDialogFragment
                        .Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialogFragment) {
                        status = null;
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialogFragment) {

                    }
                });
    }

    /**
     * The text goes in the negative slot and is paired with an empty positive label, a layout
     * different from the other dialogs.
     */
    protected void showHouseLockedDialog() {
        DialogUtils.showJL(this, getString(R.string.confirm_house_locked),
                null, null, getString(R.string.ok), false, new ConfirmDialogFragment
                        .Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialogFragment) {
                        status = null;
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialogFragment) {

                    }
                });
    }

    /** Ends the session on this phone; logout and account cancellation both go through it. */
    protected void endSession() {
        // Session state (API clients, configuration, prefs) is cleared before the optional
        // third-party logouts, so those can fail without leaving the user logged in.
        ETApi.destroy();
        ASApi.destroy();
        Configuration.destroy();
        mPrefs.clear();

        // 退出萤石云
        try {
            // The camera utility is reached by reflection so logout still works without
            // it. Any failure listed below is only logged and logout carries on.
            Class<?> ezCameraUtil = Class.forName(getPackageName() + ".utils.EZCameraUtil");
            Method exitEZCamera = ezCameraUtil.getDeclaredMethod("exitEZCamera");
            exitEZCamera.setAccessible(true);
            // For a static method Method.invoke ignores the receiver, so passing the Class
            // object here is harmless.
            exitEZCamera.invoke(ezCameraUtil);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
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

        try {
            // Push cleanup by reflection. If one step throws, the remaining steps of this
            // block are skipped, but logout continues.
            Class<?> jpushInterface = Class.forName("cn.jpush.android.api.JPushInterface");
            Method deleteAlias = jpushInterface.getDeclaredMethod("deleteAlias", Context.class, int.class);
            deleteAlias.setAccessible(true);
            deleteAlias.invoke(jpushInterface, getApplicationContext(), 0);

            Method cleanTags = jpushInterface.getDeclaredMethod("cleanTags", Context.class, int.class);
            cleanTags.setAccessible(true);
            cleanTags.invoke(jpushInterface, getApplicationContext(), 0);

            Method clearAllNotifications = jpushInterface.getDeclaredMethod("clearAllNotifications", Context.class);
            clearAllNotifications.setAccessible(true);
            clearAllNotifications.invoke(jpushInterface, getApplicationContext());

        } catch (NoClassDefFoundError e) {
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

        // Runs after prefs and Configuration were cleared, so the widgets reload their data from
        // the state left after logout.
        UDeskHelper.cancel();
        updateScenesWidgets();
    }

    /**
     * Asks every placed instance of the scenes widget to reload its grid's data. If the provider
     * class cannot be found the call is logged and does nothing.
     */
    protected void updateScenesWidgets() {
        Class scenesWidgetProviderClass = null;
        try {
            scenesWidgetProviderClass= Class.forName(getPackageName() + ".appwidget.ScenesWidgetProvider");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseActivity.this);
            ComponentName componentName = new ComponentName(BaseActivity.this, scenesWidgetProviderClass);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName),
                    R.id.gridview);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rings the door bell on any visible screen. The pattern {500, 500} with repeat index 0 loops
     * 500 ms off, 500 ms on until cancelled. Both dialog buttons stop it through dismissDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doorBellRing(DoorBellEventMsg event) {
        DoorBell doorBell = event.getDoorBell();
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator!= null) {
            vibrator.vibrate(new long[]{500,500},0);
        }

        DialogUtils.show(this, R.mipmap.doorbell, event.getTitle(), event.getMessage(),
                getString(R.string.label_btn_check), getString(R.string.label_btn_dismiss), new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialogFragment) {
                        // Open the camera of the ringing door bell
                        onCheckDoorBellCamera(doorBell);
                        dismissDialog(dialogFragment, vibrator);
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialogFragment) {
                        // wait for next door bell ring
                        dismissDialog(dialogFragment, vibrator);
                    }
                });
    }

    /**
     * The vibration is stopped before the dialog is closed so it does not go on after either
     * button.
     */
    private void dismissDialog(ConfirmDialogFragment dialogFragment, Vibrator vibrator) {
        if (vibrator != null ) {
            vibrator.cancel();
        }
        dialogFragment.dismiss();
    }

    /**
     * CLEAR_TOP brings an existing main screen to the front and closes the screens above it; the
     * house and camera ids travel as extras under the keys declared at the top.
     */
    protected void onCheckDoorBellCamera(DoorBell doorBell) {
        Intent intent = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle extras = new Bundle();
        extras.putLong(KEY_EXTRAS_HOUSE_ID, doorBell.getHouseId());
        extras.putLong(KEY_EXTRAS_CAMERA_ID, doorBell.getCameraId());
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Hook that runs before the chat message popup is shown. The base does nothing; subclasses may
     * override it.
     */
    protected void afterReceiveMessage() {

    }

    /**
     * Set while a configuration check is in progress, so overlapping calls return at once. Every
     * success and error path below resets it.
     */
    private boolean isChecking;
    /**
     * Downloads the current house's latest configuration when its file path differs from the
     * stored one; force skips that comparison. The stored config version is the file path itself.
     * After a download the new config is stored, Configuration is rebuilt, widgets refresh and a
     * ConfigurationUpdateMsg is posted. HTTP errors on the lookup post the message with the status
     * code; other errors are only logged.
     */
    public void checkConfig(boolean force) {
        if (isChecking) {
            return;
        }
        if (!mPrefs.isLoggedIn()) {
            return;
        }
        long houseId = mPrefs.getCurHouseId();
        isChecking = true;
        Log.d("API", "checkConfig: filePath:" + houseId);
        ETApi.getApi(this).getLatestConfigFile(houseId)
                .subscribe(configFile -> {
                    String filePath = configFile.getFilePath();
                    Log.d("API", "checkConfig: filePath:" + filePath);
                    Log.d("API", "checkConfig: lastVersion:" + mPrefs.getConfigVersion(houseId));
                    if (!force && filePath.equals(mPrefs.getConfigVersion(houseId))) {
                        isChecking = false;
                        return;
                    }
                    ETApi.getApi(this).downloadConfigFile(filePath)
                            .subscribe(configuration -> {
                                mPrefs.setConfigVersion(houseId, filePath);
                                mPrefs.setConfiguration(houseId, configuration);
                                Configuration.newInstance(this);
                                updateScenesWidgets();
                                EventBus.getDefault().post(new ConfigurationUpdateMsg(houseId));
                                isChecking = false;
                            }, e -> {
                                isChecking = false;
                                e.printStackTrace();
                            });
                }, e -> {
                    isChecking = false;
                    e.printStackTrace();
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        EventBus.getDefault().post(new ConfigurationUpdateMsg(houseId, httpException.code()));
                    }
                });
    }

    /**
     * Results of the last release scan in checkAppUpdate. forceUpgradeInProgress keeps whether the
     * upgrade screen was opened for a forced upgrade, so onActivityResult knows whether cancelling
     * must close this screen.
     */
    private boolean forceUpgrade = false;
    private boolean multipleForceUpgrade = false;
    private boolean latestForceUpgrade = false;
    private boolean checkingUpgrade = false;
    private boolean forceUpgradeInProgress;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPGRADE) {
            if (resultCode == RESULT_CANCELED) {
                if (forceUpgradeInProgress) {
                    // Close the app directly if force upgrade in progress.
                    finish();
                }
            }
        }
    }

    /**
     * Checks for newer releases and shows one update dialog. With checkMode true only forced
     * upgrades are shown. The "update_dialog" tag is checked before the request and again on the
     * result, since a dialog may have been added while the request was running. checkingUpgrade
     * blocks overlapping calls and is reset on every path.
     */
    public void checkAppUpdate(boolean checkMode) {
        if (checkingUpgrade) {
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("update_dialog") != null) {
            return;
        }
        checkingUpgrade = true;
        ETApi.getApi(this)
                .getAppReleases()
                .subscribe(releases -> {
                    if (getSupportFragmentManager().findFragmentByTag("update_dialog") != null) {
                        checkingUpgrade = false;
                        return;
                    }
                    forceUpgrade = false;
                    multipleForceUpgrade = false;
                    latestForceUpgrade = false;
                    // Releases are taken as newest first. The loop scans releases newer than the
                    // fixed version name and stops at the first one that is not, or at the second
                    // forced release.
                    if (releases.length > 0 && (StringUtils.compareVersionNames("2.7.0",
                            releases[0].getVersion()) < 0)) {
                        for (int i = 0; i < releases.length && (StringUtils.compareVersionNames("2.7.0",
                                releases[i].getVersion()) < 0); ++i) {
                            if (releases[i].isForceUpgrade()) {
                                if (i == 0) {
                                    latestForceUpgrade = true;
                                }
                                if (forceUpgrade) {
                                    multipleForceUpgrade = true;
                                    break;
                                }
                                forceUpgrade = true;
                            }
                        }
                        String title = getString(R.string.new_version_available);
                        String desc = null;
                        String changeLog = releases[0].getChangeLog();
                        // Example: newest forced and no other forced release gives the first title
                        // with the newest version and its change log. Newest not forced but an
                        // older newer-than-current one forced, or two forced releases, gives the
                        // second title and no change log.
                        if (forceUpgrade) {
                            if (multipleForceUpgrade || !latestForceUpgrade) {
                                title = getString(R.string.force_upgrade_title_2);
                                desc = getString(R.string.force_upgrade_desc_2);
                                changeLog = null;
                            } else {
                                title = getString(R.string.force_upgrade_title_1);
                                desc = getString(R.string.force_upgrade_desc_1, releases[0].getVersion());
                                changeLog = releases[0].getChangeLog();
                            }
                        }

                        if (checkMode && !forceUpgrade) {
                            // In check mode only force upgrades are prompted.
                            checkingUpgrade = false;
                            return;
                        }
                        AppUpdateDialogFragment dialogFragment = AppUpdateDialogFragment.newInstance(title, desc, changeLog, forceUpgrade);
                        dialogFragment.setButtonsListener(new AppUpdateDialogFragment.Listener() {

                            @Override
                            public void onPositive(AppUpdateDialogFragment dialogFragment) {
                                // Remembered before launching so onActivityResult can tell a
                                // cancelled forced upgrade from an optional one.
                                forceUpgradeInProgress = forceUpgrade;
                                Intent updateIntent = new Intent(BaseActivity.this, AboutActivity.class);
                                updateIntent.putExtra("extra_download_url", releases[0].getDownloadUrl());
                                updateIntent.putExtra("extra_force_upgrade", forceUpgrade);
                                startActivityForResult(updateIntent, REQUEST_UPGRADE);
                                dialogFragment.dismiss();
                            }

                            @Override
                            public void onNegative(AppUpdateDialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }
                        });
                        // commitAllowingStateLoss lets the dialog be added even when the result
                        // arrives after the screen's state has been saved.
                        getSupportFragmentManager().beginTransaction()
                                .add(dialogFragment, "update_dialog")
                                .commitAllowingStateLoss();
                    }
                    checkingUpgrade = false;
                }, e -> {
                    checkingUpgrade = false;
                    e.printStackTrace();
                });
    }

    /**
     * Shows a centred short toast with the custom layout. It returns the Toast so the caller can
     * cancel it early.
     */
    public Toast showCustomToast(int resId) {
        return showCustomToast(getString(resId));
    }

    public Toast showCustomToast(String msg) {
        Toast toast = new Toast(this);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_toast, null);
        TextView tvMessage = view.findViewById(R.id.message);
        tvMessage.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public void showCustomToast2(int resId) {
        showCustomToast2(getString(resId));
    }

    /**
     * Same as showCustomToast but with the second toast layout, and the toast is not returned.
     */
    public void showCustomToast2(String msg) {
        Toast toast = new Toast(this);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_toast_2, null);
        TextView tvMessage = view.findViewById(R.id.message);
        tvMessage.setText(msg);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private PopupWindow mPopupWindow;

    /**
     * Shows a live chat message. Removing the sticky MsgNotice first keeps it from showing again
     * when another screen registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MsgNotice msgNoticeEvent) {
        EventBus.getDefault().removeStickyEvent(MsgNotice.class);
        LiveChatMessage message = new LiveChatMessage(msgNoticeEvent);
        afterReceiveMessage();
        showUdeskPopupWindow(message.getServiceId(), message.getServiceName(), message.getSummary());
    }

    /**
     * Shows one chat popup at a time below the toolbar, replacing any open one. A 3 s timer
     * delivered on the main thread dismisses it. The dismiss listener disposes that timer, so
     * closing early by a button or a touch outside cancels it. Needs a toolbar as anchor.
     */
    private void showUdeskPopupWindow(String serviceId, String serviceName, String summary) {
        dismissPopupWindow();
        @SuppressLint("InflateParams")
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.pop_up_window_udesk_message, null, false);
        mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Disposable dismissDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> dismissPopupWindow());
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.popup_rectangle));
        // View detail opens the chat for the logged-in user after updating its source values; any
        // other button only dismisses.
        View.OnClickListener onClickListener = v -> {
            if (v.getId() == R.id.button_view_detail) {
                dismissPopupWindow();
                UDeskUtil.updateSourceKVs(mPrefs.getJLUser(), 3, null, null, null);
                UDeskUtil.entryChat(this, mPrefs.getJLUser());
            } else {
                dismissPopupWindow();
            }
        };
        ((TextView) popupView.findViewById(R.id.popup_title))
                .setText(getString(R.string.live_chat_message_title_format, serviceName));
        ((TextView) popupView.findViewById(R.id.popup_content))
                .setText(summary);
        popupView.findViewById(R.id.button_dismiss)
                .setOnClickListener(onClickListener);
        popupView.findViewById(R.id.button_view_detail)
                .setOnClickListener(onClickListener);
        mPopupWindow.setOnDismissListener(dismissDisposable::dispose);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimStyle);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(mToolbar,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0,
                getResources().getDimensionPixelOffset(R.dimen.popup_vertical_bias));
    }

    /**
     * The field is cleared only when the popup is showing. A popup already closed by an outside
     * touch keeps its reference until the next popup replaces it.
     */
    private void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Starts a screen by class name relative to the package, so activityName must begin with a
     * dot, such as ".activity.RoomActivity". A name that cannot be found is logged and nothing
     * starts.
     */
    protected void startReflectActivity(String activityName) {
        Class activityCls= null;
        try {
            activityCls= Class.forName(getPackageName() + activityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if(activityCls!=null) {
            Intent intent = new Intent(this, activityCls);
            startActivity(intent);
        }
    }
}
