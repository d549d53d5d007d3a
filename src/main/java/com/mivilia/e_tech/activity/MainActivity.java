/*
 * Hosts the app's main screen. Without a login it shows a welcome block with tappable terms and
 * privacy links and agree/deny buttons. With a login it shows a two-page ViewPager2 (home controls
 * and JustLuxe) for the current house. onCreate runs initView and then checkHouse. checkHouse
 * either fetches the house list and calls switchHome, or draws the cached UI and calls
 * checkConfig. Configuration results come back as ConfigurationUpdateMsg events, which redraw the
 * UI, drop the house or log the user out. The shared fields curHouseId, config and mExtras let
 * intent extras and door-bell events switch houses and open a camera once the configuration is
 * ready. Timers delay the app-update, push-config and notification checks, and onPause cancels
 * them.
 */
package com.mivilia.e_tech.activity;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.activity.ArticleActivity;
import com.mivilia.e_tech.aftersales.activity.EventActivity;
import com.mivilia.e_tech.aftersales.activity.ProductActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Banner;
import com.mivilia.e_tech.aftersales.domain.ETBroadcast;
import com.mivilia.e_tech.aftersales.domain.Notification;
import com.mivilia.e_tech.aftersales.fragment.HomeJustLuxeFragment;
import com.mivilia.e_tech.aftersales.utils.UDeskHelper;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.appwidget.MusicWidgetProvider;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.DoorBell;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GAddrNotification;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.utils.ArrayUtils;
import com.mivilia.e_tech.databinding.ActivityMainBinding;
import com.mivilia.e_tech.event.ConfigurationPushMsg;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.event.EmptyCart;
import com.mivilia.e_tech.event.HouseEvent4Main;
import com.mivilia.e_tech.event.MenuIconsChange;
import com.mivilia.e_tech.event.RecreateToolbarFix;
import com.mivilia.e_tech.event.WelcomeMsg;
import com.mivilia.e_tech.fragment.CameraContainerFragment;
import com.mivilia.e_tech.fragment.DemoWelcomeFragment;
import com.mivilia.e_tech.fragment.FreshAirControlFragment;
import com.mivilia.e_tech.fragment.FreshAirSelectFragment;
import com.mivilia.e_tech.fragment.HomeControlsFragment;
import com.mivilia.e_tech.fragment.MusicControlFragment;
import com.mivilia.e_tech.fragment.NewPolicyDialogFragment;
import com.mivilia.e_tech.utils.EZCameraUtil;
import com.mivilia.e_tech.utils.ViewUtils;
import com.mivilia.e_tech.widget.FlatButton2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

/**
 * Receives taps from FlatButton2 through onTap and opens the music, fresh-air or camera dialog for
 * the current house.
 */
public class MainActivity extends BaseActivity implements FlatButton2.Listener {

    /**
     * onActivityResult rebuilds the whole view only when a result for this request code comes back
     * with RESULT_OK.
     */
    public static final int REQUEST_LOGIN = 1;

    /**
     * Read once in setNormalUI from the launch intent; true moves the pager to the JustLuxe page.
     */
    public static final String EXTRA_SHOW_JUSTLUXE = "extra_show_justluxe";
    /**
     * Like the home extra below, read in onNewIntent; either one moves the pager to page 1 and
     * posts EmptyCart.
     */
    public static final String EXTRA_SHOW_JL_STORE = "extra_show_jl_store";
    public static final String EXTRA_SHOW_JL_HOME = "extra_show_jl_home";

    private static final String TAG = "MAIN";


    private ActivityMainBinding binding;

    /**
     * Assigned only in the logged-in branch of initView, so it stays null while the welcome block
     * is shown.
     */
    private ViewPager2 pager;

    /**
     * Created once in setNormalUI; later calls after a house switch or configuration update reuse
     * it, so the page-change callback is registered only once.
     */
    private PagerAdapter adapter;

    /**
     * Reloaded on every setNormalUI; null means no stored configuration for the current house,
     * which makes onCheckDoorBellCamera defer the camera.
     */
    private Configuration config;

    /**
     * -1 from Prefs means no house chosen; 0 is the field default, left while checkHouse has not
     * set it, and onResume skips its checks in that case.
     */
    private long curHouseId;

    /**
     * Debounce flag for login(): set on tap and cleared by timerStartLogin 500 ms later, so a
     * double tap starts LoginActivity once.
     */
    private boolean startLogin;
    private Timer timerStartLogin;

    private boolean showJustLuxe;

    private Timer timerCheckNotifications;
    private boolean hasNewNotification;
    private Timer timerCheckPushConfig;

    private Timer timerJLCount;

    private ImageView ivNewUpdates;
    /**
     * Set from MenuIconsChange in onMenuChange and applied to the toolbar icons each time
     * onCreateOptionsMenu runs.
     */
    private boolean hideScan;
    private boolean hideNotifications;
    private boolean hideSettings;

    /**
     * Lets only one of showProduct, showArticle or showEvent fetch at a time; every success and
     * error path of those calls resets it to false.
     */
    private boolean preparing;

    /**
     * Set by setNormalUI and consumed by the next onStart, which resets it before calling
     * tryConnectGateway once for curHouseId.
     */
    private boolean shouldTryConnectGateway;
    // Set when the house list could not be had; onResume asks for it again.
    private boolean houseListFailed;

    /**
     * Path segments of an ACTION_VIEW link, kept until setNormalUI handles them once and sets the
     * field back to null.
     */
    private List<String> mSchemeParams;
    private Timer timerCheckAppUpdate;

    /**
     * True while a house switch started from extras or a door-bell event is waiting for its
     * configuration; a successful ConfigurationUpdateMsg clears it and opens the camera.
     */
    private boolean switchHouseByDoorBell;
    private int topHeight;


    /**
     * Launch extras, also filled by onCheckDoorBellCamera; the houseId and cameraId keys are
     * removed once used so that later calls do not act on them again.
     */
    private Bundle mExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Link data and extras are read before initView so that setNormalUI, which may run inside
        // initView, already sees them.
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            mSchemeParams = intent.getData().getPathSegments();
        }
        mExtras = intent.getExtras();
        initView();
        checkAppUpdate();
        // Runs after initView because checkHouse sets curHouseId synchronously when an id is
        // stored, and initHouse compares the extra's house id against it.
        initHouse();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // The returned intent goes through onNewIntent so its JustLuxe extras can switch the page.
        if (data != null) {
            onNewIntent(data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            // After a successful login the welcome block is replaced by the logged-in UI.
            initView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldTryConnectGateway) {
            // Cleared before the call so that only the first onStart after setNormalUI tries the
            // gateway.
            shouldTryConnectGateway = false;
            tryConnectGateway(curHouseId);
        }
    }



    /**
     * A houseId extra above 0 that differs from the current house switches house and marks the
     * door-bell flag, so the camera opens after the configuration arrives; the same house opens
     * the camera right away.
     */
    private void initHouse() {
        if (mExtras != null) {
            long houseId = mExtras.getLong("houseId", -1);
            if (houseId > 0) {
                if (houseId != curHouseId) {
                    switchHouseByDoorBell = true;
                    onChangeHouse(houseId);
                } else {
                    initCamera();
                }
                // Removing the key keeps a later call from switching or opening again.
                mExtras.remove("houseId");
            }
        }
    }

    /**
     * A cameraId extra above 0 opens that camera's dialog; the key is then removed so the next
     * successful configuration update does not reopen it.
     */
    private void initCamera() {
        if (mExtras != null) {
            long cameraId = mExtras.getLong("cameraId", -1);
            if (cameraId > 0) {
                showCameraControl(cameraId);
                mExtras.remove("cameraId");
            }
        }
    }


    /**
     * Chooses between the logged-in UI and the welcome block from Prefs.isLoggedIn. Only the
     * logged-in branch assigns pager and calls checkHouse.
     */
    private void initView() {
        if (mPrefs.isLoggedIn()) {
            // Users who accepted a policy version below 2 see the update dialog: agreeing stores
            // 2, refusing closes the activity. commitAllowingStateLoss lets the add go through
            // even after the state is saved.
            if (mPrefs.getAcceptedPrivacyPolicyVersion() < 2) {
                final NewPolicyDialogFragment dialog = NewPolicyDialogFragment.newInstance();
                dialog.setButtonsListener(new NewPolicyDialogFragment.Listener() {
                    @Override
                    public void onPositive(NewPolicyDialogFragment dialog) {
                        mPrefs.setAcceptedPrivacyPolicyVersion(2);
                        dialog.dismiss();
                    }
                    @Override
                    public void onNegative(NewPolicyDialogFragment dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
                getSupportFragmentManager().beginTransaction().add(dialog, "privacy_policy_update_dialog").commitAllowingStateLoss();
            }

            binding.readyBlock.setVisibility(View.GONE);
            // The progress view stays visible until setNormalUI finds a configuration and hides
            // it.
            binding.progress.setVisibility(View.VISIBLE);
            binding.welcomeBlock.setVisibility(View.GONE);

            pager = binding.pager;

            RxPermissions rxPermissions = new RxPermissions(this);
            // A refusal stores an "ignored" flag so later launches do not ask again. The analytics
            // SDK is initialised here only when the user grants this permission.
            if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                if (!mPrefs.isPhonePermissionIgnored()) {
                    rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
                        if (granted) {
                            UMConfigure.init(this, "YOUR_UMENG_APPKEY", "production", UMConfigure.DEVICE_TYPE_PHONE, null);
                        } else {
                            mPrefs.setPhonePermissionIgnored();
                        }
                    }, Throwable::printStackTrace);
                }
            }
            // The same ask-once rule as above, applied to the Wi-Fi state permission.
            if (!rxPermissions.isGranted(Manifest.permission.ACCESS_WIFI_STATE)) {
                if (!mPrefs.isWiFiPermissionIgnored()) {
                    rxPermissions.request(Manifest.permission.ACCESS_WIFI_STATE).subscribe(granted -> {
                        if (!granted) {
                            mPrefs.setWiFiPermissionIgnored();
                        }
                    }, Throwable::printStackTrace);
                }
            }

            checkHouse();

            // Push setup comes after checkHouse; setJPushAlias then registers the user's tags.
            JCoreInterface.setWakeEnable(this, false);
            JPushInterface.init(this);
            setJPushAlias();
        } else {
            binding.readyBlock.setVisibility(View.GONE);
            binding.progress.setVisibility(View.GONE);
            binding.welcomeBlock.setVisibility(View.VISIBLE);

            binding.btnAgree.setOnClickListener(v -> login());
            binding.btnDeny.setOnClickListener(v -> deny());

            // Both bold strings must occur inside the tip text: indexOf would return -1 otherwise,
            // and the span range would not be valid.
            String source = getString(R.string.tip_read_tos_pp);

            String tos = getString(R.string.bold_tos);
            String pp = getString(R.string.bold_pp);
            int tosIndex = source.indexOf(tos);
            int ppIndex = source.indexOf(pp);

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(source);

            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showTOS();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setTypeface(ViewUtils.getBoldFont(MainActivity.this));
                    ds.setColor(0xFF404040);
                    ds.setUnderlineText(true);
                }
            }, tosIndex, tosIndex + tos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showPP();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setTypeface(ViewUtils.getBoldFont(MainActivity.this));
                    ds.setColor(0xFF404040);
                    ds.setUnderlineText(true);
                }
            }, ppIndex, ppIndex + pp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tipReadTos.setText(spanBuilder);
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
            binding.tipReadTos.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // 展示协议
    private void showTOS() {
        Intent intent = new Intent(this, TosActivity.class);
        // The enum constant's name is passed as a string, so TosActivity must map it back to the
        // same DocType constant.
        intent.putExtra("extra_doc_Type", DocType.TERMS_OF_SERVICE.name());
        startActivity(intent);
    }
    // 展示隐私政策
    private void showPP() {
        Intent intent = new Intent(this, TosActivity.class);
        intent.putExtra("extra_doc_Type", DocType.PRIVACY_POLICY.name());
        startActivity(intent);
    }


    /**
     * Draws the logged-in UI for curHouseId. It is called from checkHouse, switchHome and a
     * successful configuration update, so each step must cope with running more than once.
     */
    private void setNormalUI() {

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar, true)
                .init();

        binding.readyBlock.setVisibility(View.VISIBLE);
        binding.welcomeBlock.setVisibility(View.GONE);

        // The nav icon toggles between the two pages; returning to page 0 also calls resetTitle.
        enableCustomNav(R.mipmap.icon_switch_flat, v -> {
            if (pager.getCurrentItem() == 0) {
                pager.setCurrentItem(1, false);
            } else {
                pager.setCurrentItem(0, false);
                resetTitle();
            }
        });

        config = Configuration.getInstance(this);
        // The ready block is already visible at this point, but the pager, link and timer setup
        // below waits until a configuration exists; a later successful update calls this method
        // again.
        if (config == null) {
            return;
        }

        binding.progress.setVisibility(View.GONE);


        showJustLuxe = getIntent().getBooleanExtra(EXTRA_SHOW_JUSTLUXE, false);

        // A demo-welcome value of 3 shows the dialog here with false; the page callback shows it
        // with true when the value is 1.
        if(mPrefs.getDemoWelcome() == 3) {
            DemoWelcomeFragment dialog = DemoWelcomeFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(dialog, "demo_welcome").commitAllowingStateLoss();
        }

        pager.setUserInputEnabled(false); // 禁止左右滑动

        pager.setPageTransformer(null);
        // The callback and the delayed page switch below are set up only when the adapter is first
        // created.
        if (adapter == null) {
            adapter = new PagerAdapter(getSupportFragmentManager(), getLifecycle(), false);
            pager.setAdapter(adapter);
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);



                    // Logs one analytics event per page shown, keyed by which page it is.
                    MobclickAgent.onEvent(MainActivity.this, position == 0 ? "controls" : "JustLuxe");

                    if (position == 0) {
                        mToolbar.setNavigationIcon(R.mipmap.icon_switch_flat);
                        mToolbar.setBackgroundResource(R.drawable.toobar_bg);
                        // Page 0 restores the home toolbar and posts MenuIconsChange, which
                        // onMenuChange in this class turns into icon visibility.
                        EventBus.getDefault().post(new MenuIconsChange(false, true, true));
                        setTitle(R.string.app_name);

                        if(mPrefs.getDemoWelcome() == 1) {
                            DemoWelcomeFragment dialog = DemoWelcomeFragment.newInstance(true);
                            getSupportFragmentManager().beginTransaction().add(dialog, "demo_welcome").commitAllowingStateLoss();
                        }
                    } else {
                        mToolbar.setNavigationIcon(R.mipmap.icon_switch);
                        mToolbar.setBackgroundColor(Color.WHITE);
                        EventBus.getDefault().post(new RecreateToolbarFix());
                        setTitleJustLuxe();
                        // The new-user JustLuxe event is logged once, then the flag is cleared.
                        if (mPrefs.getNewUserNoJl()) {
                            MobclickAgent.onEvent(MainActivity.this, "NewAccount_JustLuxe");
                            mPrefs.setNewUserNoJl(false);
                        }
                    }

                }
            });

            // An explicit JustLuxe request or demo mode opens page 1, 200 ms after the adapter is
            // attached.
            if (showJustLuxe || mPrefs.isDemoMode()) {
                pager.postDelayed(() -> {
                    Log.d(TAG, "setNormalUI: menu pager.setCurrentItem 1");
                    pager.setCurrentItem(1, false);
                }, 200);
            }


        }

        // check scheme params
        if (mSchemeParams!=null && mSchemeParams.size() == 4) {
            try {
                if (mSchemeParams.get(2).equals("productId")) {
                    showProduct(Long.valueOf(mSchemeParams.get(1)), Long.valueOf(mSchemeParams.get(3)));
                } else if (mSchemeParams.get(2).equals("articleId")){
                    showArticle(Long.valueOf(mSchemeParams.get(3)));
                } else if (mSchemeParams.get(2).equals("activityId")) {
                    showEvent(Long.valueOf(mSchemeParams.get(3)));
                } else if (mSchemeParams.get(1).equals("activityId")) {
                    showEvent(Long.valueOf(mSchemeParams.get(2)));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mSchemeParams = null;
        }


        shouldTryConnectGateway = true;


        // Rescheduling cancels any pending check. Three seconds later the push configuration is
        // checked for curHouseId, with the current house's name in mLanguage or an empty string.
        if (timerCheckPushConfig != null) {
            timerCheckPushConfig.cancel();
        }
        timerCheckPushConfig = new Timer();
        timerCheckPushConfig.schedule(new TimerTask() {
            @Override
            public void run() {
                House h = mPrefs.getCurHouse();
                String houseInfo = h != null ? h.getName(mLanguage) : "";
                checkPushConfigFile(new ConfigurationPushMsg(0, curHouseId, houseInfo));
            }
        }, 3000);
    }

    /**
     * A stored id of -1 means no house is chosen yet. The list is fetched, and an empty list sends
     * the user to scan a QR code. Otherwise the first house becomes current and both APIs are told
     * before switchHome. A failed fetch is told and made again when the screen resumes.
     */
    private void checkHouse() {
        curHouseId = mPrefs.getCurHouseId();
        if (curHouseId == -1) {
            ETApi.getApi(this).getUserHouses().subscribe(houses -> {
                if (houses.length == 0) {
                    // 还没有任何户型数据, 提醒先绑定
                    Intent intent = new Intent(this, ScanQRActivity.class);
                    startActivity(intent);
                } else {
                    mPrefs.setHouses(houses);

                    curHouseId = houses[0].getId();
                    mPrefs.setCurHouseId(curHouseId);

                    // Both API clients learn the new house id before switchHome, so its requests
                    // target the new house.
                    ETApi.getApi(getBaseContext()).updateCurHouseId(curHouseId);
                    ASApi.getApi(getBaseContext()).updateCurHouseId(curHouseId);

                    switchHome();
                }
            }, e -> {
                e.printStackTrace();
                showCustomToast(R.string.failed_to_download_config);
                houseListFailed = true;
            });
        } else {
            // With a stored house, the cached UI is drawn first; checkConfig is forced only when
            // no configuration is stored yet.
            setNormalUI();
            checkConfig(configFileNeedForceUpdate());
        }
    }

    private boolean configFileNeedForceUpdate() {
        // 如果 config 为 null, 则需要强制更新
        return Configuration.getInstance(this) == null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationUpdate(ConfigurationUpdateMsg msg) {

        if (msg.isSwitchHouse()) {
            return;
        }

        if (msg.getHouseId() != curHouseId) {
            return;
        }

        if (msg.getErrorCode() == 0) {
            setNormalUI();

            // 如果是门口机切换的户型, 处理一下后续跳转逻辑
            if (switchHouseByDoorBell) {
                switchHouseByDoorBell = false;
                initCamera();
            }
        } else if (msg.getErrorCode() == 416) {
            mPrefs.removeHouse(curHouseId);
            checkHouse();
        } else if (msg.getErrorCode() == 401) {
            ETApi.destroy();
            ASApi.destroy();
            Configuration.destroy();
            mPrefs.clear();
            // The field is reassigned after clear, so later reads use a fresh Prefs object.
            mPrefs = Prefs.get(getApplicationContext());

            UDeskHelper.cancel();

            initView();
        }


    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timerCheckAppUpdate != null) {
            timerCheckAppUpdate.cancel();
        }
        if (timerCheckPushConfig != null) {
            timerCheckPushConfig.cancel();
        }
        if (timerCheckNotifications != null) {
            timerCheckNotifications.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset, so the bell icon shows no badge until the new check reports one.
        hasNewNotification = false;
        if (houseListFailed) {
            houseListFailed = false;
            checkHouse();
        }
        // 0 means checkHouse has not set a house, so the notification and JustLuxe checks are
        // skipped.
        if (curHouseId == 0) return;
        if (mPrefs.isLoggedIn()) {
            checkNotifications();
            checkJustLuxeUpdates();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean showStore = intent.getBooleanExtra(EXTRA_SHOW_JL_STORE, false);
        boolean showHome = intent.getBooleanExtra(EXTRA_SHOW_JL_HOME, false);
        if (showStore || showHome) {
            if (pager != null) {
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.pager.setCurrentItem(1, false);
                    }
                });
            }

            EventBus.getDefault().post(new EmptyCart());
        }
    }

    @Override
    protected void initViewBinding() {
        // initView and setNormalUI read their views from this binding.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem miIcons = menu.findItem(R.id.icons);
        ImageView ivScan = miIcons.getActionView().findViewById(R.id.scan);
        ivScan.setOnClickListener(v -> {
            startActivity(new Intent(this, ScanQRActivity.class));
        });
        ivScan.setVisibility(hideScan ? View.GONE : View.VISIBLE);
        ImageView ivNotifications = miIcons.getActionView().findViewById(R.id.notifications);
        ivNotifications.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "notification_center");
            startActivity(new Intent(this, NotificationsActivity.class));
        });
        ivNotifications.setVisibility(hideNotifications ? View.GONE : View.VISIBLE);
        ImageView ivSettings = miIcons.getActionView().findViewById(R.id.settings);
        ivSettings.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "settings");
            Intent intent = new Intent(this, SettingActivity.class);
            intent.putExtra("extra_from", pager.getCurrentItem());
            startActivity(intent);
        });
        ivSettings.setVisibility(hideSettings ? View.GONE : View.VISIBLE);

        if (hasNewNotification) {
            ivNotifications.setImageResource(R.mipmap.icon_notifications_new);
        } else {
            ivNotifications.setImageResource(R.mipmap.icon_notifications);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Agreeing here also stores policy version 2, so the policy-update dialog does not appear
     * after login.
     */
    private void login() {
        if (startLogin) return;
        startLogin = true;
        if (timerStartLogin != null) {
            timerStartLogin.cancel();
        }
        timerStartLogin = new Timer();
        timerStartLogin.schedule(new TimerTask() {
            @Override
            public void run() {
                startLogin = false;
            }
        }, 500);
        mPrefs.setAcceptedPrivacyPolicyVersion(2);
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * "Quit" closes the activity, while "check again" only dismisses the dialog and leaves the
     * welcome block in place.
     */
    private void deny() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.welcome_reminder).setMessage(R.string.welcome_reminder_desc);

        builder.setNegativeButton(R.string.quit_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                finish();
            }
        });
        builder.setPositiveButton(R.string.check_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Subscribe
    public void onWelcomeMsg(WelcomeMsg msg) {
        int t = mPrefs.getJustLuxeTimes();
        mPrefs.setJustLuxeTimes(t + 1);
    }

    /**
     * Points both API clients at the new house, redraws through switchHome and then exits the
     * camera library session.
     */
    private void onChangeHouse(long houseId) {
        curHouseId = houseId;
        ETApi.getApi(getBaseContext()).updateCurHouseId(curHouseId);
        ASApi.getApi(getBaseContext()).updateCurHouseId(curHouseId);

        switchHome();

        EZCameraUtil.exitEZCamera();
    }

    /**
     * Loads a Configuration for the new house and redraws. It posts a switch-flagged update, which
     * onConfigurationUpdate here ignores, and runs checkConfig without forcing. The music source
     * is then reset, and every music widget id receives an update broadcast before the scene
     * widgets are refreshed.
     */
    private void switchHome() {
        Configuration.newInstance(this);
        setNormalUI();
        EventBus.getDefault().post(new ConfigurationUpdateMsg(curHouseId, true));
        checkConfig(false);

        mPrefs.setMusicSourceId(-1);
        Intent intent = new Intent(this, MusicWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(
                new ComponentName(getApplication(), MusicWidgetProvider.class));

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

        sendBroadcast(intent);

        updateScenesWidgets();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuChange(MenuIconsChange event) {
        hideScan = !event.isShowScan();
        hideNotifications = !event.isShowNotifications();
        hideSettings = !event.isShowSettings();
        invalidateOptionsMenu();
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHouseChange(HouseEvent4Main event) {
        curHouseId = event.getHouse().getId();
        switchHome();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Dialogs are found by tag, so each show method opens at most one copy.
     */
    private boolean isShowingFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    private void showMusicControl() {
        if (isShowingFragment("music_control")) return;
        MusicControlFragment dialog = MusicControlFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "music_control");
    }

    /**
     * Exactly one fresh-air device opens its control directly (false). Zero or several open the
     * selection dialog first. Example: two devices give a two-item list, and picking one opens its
     * control with true.
     */
    private void showFreshAirControl() {
        if (isShowingFragment("fresh_air_control")) return;
        ArrayList<Device> list = new ArrayList<>();
        for (Device d : config.getHouseDevices()) {
            if (d.getDeviceType() == Enums.DeviceType.FRESH_AIR) {
                list.add(d);
            }
        }

        if (list.size() == 1) {
            FreshAirControlFragment dialog = FreshAirControlFragment.newInstance(list.get(0).getDeviceInfo().getDeviceId(), false);
            dialog.show(getSupportFragmentManager(), "fresh_air_control");
        } else {
            FreshAirSelectFragment dialog = FreshAirSelectFragment.newInstance(list.toArray(new Device[list.size()]));
            dialog.setListener(device -> {
                FreshAirControlFragment controlDialog = FreshAirControlFragment.newInstance(device.getDeviceInfo().getDeviceId(), true);
                controlDialog.show(getSupportFragmentManager(), "fresh_air_control");
            });
            dialog.show(getSupportFragmentManager(), "device_select");
        }
    }

    private void showCameraControl() {
        showCameraControl(-1);
    }

    /**
     * -1 means no preset camera. The camera library is initialised with the house's app key when a
     * camera config exists; the dialog is shown only from the device-token callback.
     */
    private void showCameraControl(long cameraId) {
        if (isShowingFragment("ip_camera_control")) return;
        if (config.getHouseInfo().getCameraConfig() != null) {
            EZCameraUtil.initLibrary(getApplication(), config.getHouseInfo().getCameraConfig().getAppKey());
        }
        EZCameraUtil.checkCameraDeviceToken(this, token -> {
            CameraContainerFragment dialog = CameraContainerFragment.newInstance(cameraId);
            dialog.show(getSupportFragmentManager(), "ip_camera_control");
        });
    }

    /**
     * Cancels any pending check and runs the non-forced update check 2 seconds later.
     */
    private void checkAppUpdate() {
        if (timerCheckAppUpdate != null) {
            timerCheckAppUpdate.cancel();
        }
        timerCheckAppUpdate = new Timer();
        timerCheckAppUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                checkAppUpdate(false);
            }
        }, 2000);
    }

    /**
     * Emits true when any house notification id is missing from the stored read ids. An empty or
     * null read list counts every notification as unread. Example: ids 5 and 7 with read [5] give
     * true, because 7 is unread.
     */
    private Observable<Boolean> checkGAddrNotification() {
        return ETApi.getApi(this).getGAddrNotifications(curHouseId).flatMap(notifications -> {
            if (notifications != null && notifications.length > 0) {
                Long[] ids = mPrefs.getReadHouseNotifications();
                if (ids != null && ids.length > 0) {
                    for (GAddrNotification n : notifications) {
                        if (!ArrayUtils.contains(ids, n.getId())) {
                            return Observable.just(true);
                        }
                    }
                } else {
                    return Observable.just(true);
                }
            }
            return Observable.just(false);
        });
    }

    /**
     * Emits true if any after-sales notification is marked new, and false for a null or empty
     * array.
     */
    private Observable<Boolean> checkNotification() {
        return ASApi.getApi(this).getNotifications().flatMap(notifications -> {
            if (notifications != null && notifications.length > 0) {
                for (Notification n : notifications) {
                    if (n.isNew()) return Observable.just(true);
                }
            }
            return Observable.just(false);
        });
    }

    /**
     * Same rule as the house check: any broadcast id missing from the stored read list, or no read
     * list at all, means unread.
     */
    private Observable<Boolean> checkBroadcast() {
        return ASApi.getApi(this).getBroadcasts().flatMap(broadcasts -> {
            if (broadcasts != null && broadcasts.length > 0) {
                Long[] readBroadcasts = mPrefs.getReadBroadcasts();
                if (readBroadcasts != null && readBroadcasts.length > 0) {
                    for (ETBroadcast n : broadcasts) {
                        if (!ArrayUtils.contains(readBroadcasts, n.getId())) {
                            return Observable.just(true);
                        }
                    }
                } else {
                    return Observable.just(true);
                }
            }

            return Observable.just(false);
        });
    }

    /**
     * After 1.5 s it checks house notifications, then after-sales notifications, then broadcasts,
     * and stops at the first true. The result sets hasNewNotification and rebuilds the menu to
     * swap the bell icon.
     */
    private void checkNotifications() {
        if (timerCheckNotifications != null) {
            timerCheckNotifications.cancel();
        }
        timerCheckNotifications = new Timer();
        timerCheckNotifications.schedule(new TimerTask() {
            @Override
            public void run() {
                checkGAddrNotification().flatMap(has -> {
                    if (!has) {
                        return checkNotification();
                    } else {
                        return Observable.just(true);
                    }
                }).flatMap(has -> {
                    if (!has) {
                        return checkBroadcast();
                    } else {
                        return Observable.just(true);
                    }
                }).subscribe(has -> {
                    hasNewNotification = has;
                    Log.d(TAG, "run: menu checkNotification invalidate menu");
                    invalidateOptionsMenu();
                }, Throwable::printStackTrace);
            }
        }, 1500);
    }

    /**
     * A one-shot timer: after 500 ms it stores the JustLuxe new-updates count in Prefs, then
     * cancels itself.
     */
    private void checkJustLuxeUpdates() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ASApi.getApi(MainActivity.this).getNewUpdatesCount().subscribe(count -> {
                    mPrefs.setNewUpdatesCount(count);
                }, Throwable::printStackTrace);
                timer.cancel();
            }
        }, 500);
    }

    private void setJPushAlias() {
        // Example: user id 42 with language "en" gives "user_42_en_us"; any other language gives
        // the "_zh_cn" suffix.
        String alias = "user_" + mPrefs.getUserId() + (mLanguage.equals("en") ? "_en_us" : "_zh_cn");
        Set<String> tags = new HashSet<>(Collections.singletonList(alias));
        tags.add("staging");
        // Both tags are sent in one call with sequence 0.
        JPushInterface.setTags(getApplicationContext(), 0, tags);
    }

    @Override
    protected void onCheckDoorBellCamera(DoorBell doorBell) {
        if (curHouseId != doorBell.getHouseId()) {
            onChangeHouse(doorBell.getHouseId());
            if (config == null) {
                // No cached configuration for that house: the camera opens once it arrives.
                if (mExtras == null) {
                    mExtras = new Bundle();
                }
                mExtras.putLong("cameraId", doorBell.getCameraId());
                switchHouseByDoorBell = true;
                return;
            }
        }
        showCameraControl(doorBell.getCameraId());
    }

    @Override
    public void onTap(FlatButton2.Type type) {
        if (!Application.isNetworkConnected()) {
            showNoNetworkConnectionDialog();
        } else {
            if (type == FlatButton2.Type.MUSIC) {
                showMusicControl();
            } else if (type == FlatButton2.Type.FRESH_AIR) {
                showFreshAirControl();
            } else if (type == FlatButton2.Type.CAMERA) {
                showCameraControl();
            }
        }

    }

    /**
     * Fetches the product and opens ProductActivity with the product and brand as JSON, logging a
     * share event. Status 0 or an HTTP 404 shows "not available" and moves to page 1. Other HTTP
     * errors are dropped silently, while non-HTTP errors are printed.
     */
    private void showProduct(long brandId, long productId) {
        if (preparing) return;
        preparing = true;
        ASApi.getApi(this).getGood(brandId, productId).subscribe(good -> {
            if (good.getStatus() == 0) {
                preparing = false;
                showCustomToast(R.string.product_not_available);
                pager.setCurrentItem(1, false);
            } else {
                ASApi.getApi(this).getBrand(brandId).subscribe(brand -> {
                    preparing = false;
                    Intent intent = new Intent(this, ProductActivity.class);
                    intent.putExtra("extra_brand", new Gson().toJson(brand));
                    intent.putExtra("extra_good", new Gson().toJson(good));
                    startActivity(intent);

                    Map<String,String> map = new HashMap<>();
                    map.put("product_id", String.valueOf(productId));
                    MobclickAgent.onEvent(this, "product_share", map);
                }, e -> {
                    preparing = false;
                    e.printStackTrace();
                });
            }
        }, e -> {
            preparing = false;
            if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                if (code == 404) {
                    showCustomToast(R.string.product_not_available);
                    pager.setCurrentItem(1, false);
                }
            } else {
                e.printStackTrace();
            }
        });
    }

    /**
     * The article is handed to ArticleActivity through a static field on Application, not through
     * the intent. A 404 shows a toast and moves to page 1.
     */
    private void showArticle(long articleId) {
        if (preparing) return;
        preparing = true;
        ASApi.getApi(this).getArticle(articleId).subscribe(article -> {
            preparing = false;

            Map<String,String> map = new HashMap<>();
            map.put("article_id", String.valueOf(article.getId()));
            MobclickAgent.onEvent(this, "article_share", map);

            Application.setTransactionArticle(article);
            Intent intent = new Intent(this, ArticleActivity.class);
            startActivity(intent);
        }, e -> {
            preparing = false;
            if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                if (code == 404) {
                    showCustomToast(R.string.article_not_available);
                    pager.setCurrentItem(1, false);
                }
            } else {
                e.printStackTrace();
            }
        });
    }

    /**
     * Like showArticle, but the event goes through Application, and a 404 shows a toast without
     * changing the page.
     */
    private void showEvent(long eventId) {
        if (preparing) return;
        preparing = true;
        ASApi.getApi(this).getEvent(eventId).subscribe(event -> {
            preparing = false;
            Application.setTransactionEvent(event);
            Intent intent = new Intent(this, EventActivity.class);
            startActivity(intent);
        }, e -> {
            preparing = false;
            if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                if (code == 404) {
                    showCustomToast(R.string.content_not_available);
                }
            } else {
                e.printStackTrace();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerClick(Banner banner) {
        pager.setCurrentItem(1, false);
    }

    /**
     * Supplies the pager's pages: position 0 is home controls and position 1 is JustLuxe. With
     * twhk true the count is 1, so only the controls page exists.
     */
    private class PagerAdapter extends FragmentStateAdapter {

        boolean twhk;

        public PagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, boolean twhk) {
            super(fragmentManager, lifecycle);
            this.twhk = twhk;
        }

        @NonNull
        @Override
        public Fragment createFragment(int pos) {
            switch (pos) {
                case 0:
                    return new HomeControlsFragment();
                case 1:
                    return new HomeJustLuxeFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getItemCount() {
            return twhk ? 1 : 2;
        }
    }
}
