package com.mivilia.e_tech;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.cloud.CloudServer;

/**
 * One test's phone: fresh (no prefs, no session; the manifest's content providers created, as Android does at process
 * start) beside a fresh cloud stand-in on loopback (the port BuildConfig.ETECH_API_URL names). All tests run in one
 * process, so before and after each test it drops what a test can leave to the next (see {@link #forget()}); the
 * screens started through it are closed at the end.
 */
public class FreshPhone extends ExternalResource {

    public final Application app = RuntimeEnvironment.getApplication();
    public CloudServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The seed the server starts from; a test may change it and call {@link #startServer}. */
    public static JsonObject seed() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/cloud-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The process-wide state: the cloud clients and the configuration (singletons, dropped by their own destroy()),
     * a gateway connection, sticky events (e.g. an API error), events queued for the main thread, Prefs, and the Rx
     * scheduler hooks.
     */
    public static void forget() {
        ETApi.destroy();
        ASApi.destroy();
        Configuration.destroy();
        try {
            TcpClientConnector.getInstance().disconnect();
        } catch (IOException alreadyClosed) {
            // nothing left to close
        }
        EventBus.getDefault().removeAllStickyEvents();
        settleMainThreadPoster();
        Prefs.get(RuntimeEnvironment.getApplication()).clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * EventBus's main-thread poster (a Handler on the main looper) counts itself active from an event queued by another
     * thread until its message runs. A test that ends before then drops the message with its looper, and the poster
     * would queue every later event (e.g. a gateway answer) without posting it: drop what it holds and make it idle.
     */
    private static void settleMainThreadPoster() {
        try {
            Field field = EventBus.class.getDeclaredField("mainThreadPoster");
            field.setAccessible(true);
            HandlerPoster poster = (HandlerPoster) field.get(EventBus.getDefault());
            synchronized (poster) {
                poster.removeCallbacksAndMessages(null);
                Field queueField = HandlerPoster.class.getDeclaredField("queue");
                queueField.setAccessible(true);
                Object queue = queueField.get(poster);
                Method poll = queue.getClass().getDeclaredMethod("poll");
                poll.setAccessible(true);
                while (poll.invoke(queue) != null) {
                    // dropped
                }
                Field active = HandlerPoster.class.getDeclaredField("handlerActive");
                active.setAccessible(true);
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void before() throws Throwable {
        forget();
        createProviders();
        startServer(seed());
    }

    /** What Android does at process start and Robolectric does not: create the manifest's content providers. */
    private void createProviders() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    @Override
    protected void after() {
        closeScreens();
        server.stop();
        forget();
    }

    protected void closeScreens() {
        Collections.reverse(started);
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException finishedByTheTest) {
                // already gone
            }
        }
        started.clear();
    }

    public void startServer(JsonObject seed) throws IOException {
        if (server != null) server.stop();
        server = new CloudServer(seed.toString()).start(URI.create(BuildConfig.ETECH_API_URL).getPort());
    }

    /** A seeded user signed in through the API (answered in line), the session kept as LoginActivity keeps it. */
    public User signIn(String prefix, String number) {
        Function<Scheduler, Scheduler> main = RxAndroidPlugins.getOnMainThreadSchedulerHandler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            ETApi api = ETApi.getApi(app);
            api.getVerifyCode(number, prefix).blockingFirst();
            User user = api.justLogin(prefix, number, server.smsCode(prefix, number)).blockingFirst();
            api.updateAccessToken(user.getId());
            Prefs prefs = Prefs.get(app);
            prefs.setUserId(user.getUserId());
            prefs.setLoggedIn(true);
            return user;
        } finally {
            RxAndroidPlugins.setMainThreadSchedulerHandler(main);
        }
    }

    /** A screen started as the intent (null: plainly) starts it; it is closed at the end of the test. */
    public <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c;
    }

    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        return controller(screen, intent).get();
    }

    public <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }
}
