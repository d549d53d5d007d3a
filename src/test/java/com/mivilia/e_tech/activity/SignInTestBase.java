package com.mivilia.e_tech.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivilia.e_tech.BuildConfig;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.User;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.cloud.CloudServer;

/**
 * Runs the app (its manifest's Application) against the cloud stand-in on loopback (the port
 * BuildConfig.ETECH_API_URL names), with the Rx
 * schedulers made synchronous; timers (the SMS resend countdown) run on {@link #clock}.
 */
public abstract class SignInTestBase {

    protected CloudServer server;
    protected final TestScheduler clock = new TestScheduler();

    /** The seed the server starts from; tests may change it before {@link #startServer}. */
    protected static JsonObject seed() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/cloud-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Before
    public void setUpSchedulers() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Prefs.get(RuntimeEnvironment.getApplication()).clear();
        startServer(seed());
    }

    protected void startServer(JsonObject seed) throws Exception {
        if (server != null) server.stop();
        server = new CloudServer(seed.toString()).start(URI.create(BuildConfig.ETECH_API_URL).getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        ETApi.destroy();
        ASApi.destroy();
        Configuration.destroy();
        EventBus.getDefault().removeAllStickyEvents();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Signs a seeded user in through the API, keeping the session as LoginActivity does. */
    protected User signIn(String prefix, String number) {
        ETApi api = ETApi.getApi(RuntimeEnvironment.getApplication());
        api.getVerifyCode(number, prefix).blockingFirst();
        User user = api.justLogin(prefix, number, server.smsCode(prefix, number)).blockingFirst();
        api.updateAccessToken(user.getId());
        Prefs prefs = Prefs.get(RuntimeEnvironment.getApplication());
        prefs.setUserId(user.getUserId());
        prefs.setLoggedIn(true);
        return user;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last custom toast (BaseActivity.showCustomToast). */
    protected static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void click(DialogFragment dialog, int id) {
        View button = dialog.requireView().findViewById(id);
        button.performClick();
        idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
