package com.mivilia.e_tech.control;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.mivilia.e_tech.FreshPhone;
import com.mivilia.e_tech.activity.RoomActivity;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.gateway.StandInGateway;

/**
 * A {@link FreshPhone} set up as a signed-in owner of the seed's house 2 whose configuration is
 * downloaded (what sign-in and the configuration download leave behind), on its cloud stand-in and,
 * when a test asks, the stand-in gateway; both on loopback.
 */
public final class HomeControlHarness extends FreshPhone {

    static final long HOUSE = 2;
    static final long LIVING_ROOM = 21;
    static final long BEDROOM = 22;

    final Prefs prefs = Prefs.get(app);
    StandInGateway gateway;

    void signIn() throws Exception {
        forget();
        startServer(seed());
        signIn("+86", "13800000001");
        // set-up calls run on the test thread; the screens later get their answers on the main looper
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            ETApi api = ETApi.getApi(app);
            api.updateCurHouseId(HOUSE);
            prefs.setHouses(api.getUserHouses().blockingFirst());
            ConfigFile file = api.getLatestConfigFile(HOUSE).blockingFirst();
            prefs.setConfiguration(HOUSE, api.downloadConfigFile(file.getFilePath()).blockingFirst());
        } finally {
            RxAndroidPlugins.reset();
        }
        Configuration.newInstance(app);
    }

    /** A call of the test's own (e.g. another phone's) made before a screen opens, on the test thread. */
    <T> T before(Callable<T> call) throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            return call.call();
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    /** The stand-in gateway of house 2, and the app logged in to it as GWIntentService does it. */
    void connectGateway() throws Exception {
        gateway = new StandInGateway("GW0000A1B2C3", "etech-a1b2c3", "gw-7f3k9q")
                .start(StandInGateway.TLS_PORT, StandInGateway.DISCOVERY_PORT);
        GWIntentService.startLogin(app, "127.0.0.1", "etech-a1b2c3", "gw-7f3k9q");
        waitFor(() -> TcpClientConnector.getInstance().isConnect());
    }

    void tearDown() throws Exception {
        after();
        if (gateway != null) gateway.close();
    }

    /** What the cloud holds for a group address of house 2, or null if it holds nothing yet. */
    String cloudValue(String groupAddress) {
        try {
            return server.value(HOUSE, groupAddress);
        } catch (NullPointerException none) {
            return null;
        }
    }

    /** The room's screen, opened as the home page opens it; closed at the end of the test. */
    RoomActivity openRoom(long roomId) {
        return start(RoomActivity.class, new Intent(app, RoomActivity.class).putExtra(RoomActivity.EXTRA_ROOM, roomJson(roomId)));
    }

    static String roomJson(long roomId) {
        return new Gson().toJson(Configuration.getInstance(RuntimeEnvironment.getApplication()).getRoomById(roomId));
    }

    /**
     * Runs what the app queued (main looper, gateway worker intents) until the condition holds; the
     * network and timers run on their own threads meanwhile.
     */
    void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Robolectric.buildIntentService(GWIntentService.class, service).create().handleIntent();
            }
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The view whose text is the given label (a device or room name), or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the icon of the labeled icon that shows this label. */
    static void tapLabeled(View root, String label) {
        ViewGroup labeled = (ViewGroup) findText(root, label).getParent();
        while (labeled.findViewById(com.mivilia.e_tech.R.id.icon) == null) labeled = (ViewGroup) labeled.getParent();
        labeled.findViewById(com.mivilia.e_tech.R.id.icon).performClick();
    }
}
