package com.mivilia.e_tech.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.ScenesInWidgetsActivity;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.service.SignedInHouse;
import com.mivilia.e_tech.appwidget.MusicWidgetProvider;
import com.mivilia.e_tech.appwidget.ScenesWidgetProvider;
import com.mivilia.e_tech.appwidget.ScenesWidgetService;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.gateway.StandInGateway;

/** The home-screen widgets: which scenes the scenes widget lists, a tap on one, the music buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScenesWidgetTest {
    @Rule
    public final SignedInHouse house = new SignedInHouse();
    /**
     * The Robolectric application serves both as the context the widget rows are inflated with and
     * as the sender of every widget broadcast.
     */
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        house.owner();
        // owner() downloads the configuration but does not store the house list, so the houses
        // fetched from the cloud are saved here.
        house.prefs.setHouses(ETApi.getApi(app).getUserHouses().blockingFirst());
    }

    /** The scene names in the widget's grid, as its RemoteViewsFactory builds them. */
    private List<String> widgetScenes() {
        // A new service and factory are built on each call, so a second reading reflects any
        // change made to Prefs since the first.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(ScenesWidgetService.class)
                .create().get().onGetViewFactory(new Intent());
        // onCreate runs before getCount and getViewAt, as a widget host calls it.
        factory.onCreate();
        List<String> names = new ArrayList<>();
        FrameLayout parent = new FrameLayout(app);
        for (int i = 0; i < factory.getCount(); i++) {
            // apply inflates the RemoteViews into a real view tree, so the scene name can be read
            // as text; the FrameLayout is only the parent it is inflated against.
            TextView name = factory.getViewAt(i).apply(app, parent).findViewById(R.id.scene_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void sceneSwitchedOffForWidgetsLeavesTheScenesWidget() {
        // Before any change, all four scenes are listed in this order.
        assertEquals(Arrays.asList("Welcome", "Leave", "Movie", "Sleep"), widgetScenes());

        ScenesInWidgetsActivity activity = house.start(ScenesInWidgetsActivity.class);
        ViewGroup rows = activity.findViewById(R.id.container);
        // Rows carry their Scene as the tag, and children without a Scene tag are skipped; only
        // the toggle of scene 302 is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object tag = rows.getChildAt(i).getTag();
            if (tag instanceof Scene && ((Scene) tag).getSceneId() == 302) {
                ((CheckBox) rows.getChildAt(i).findViewById(R.id.toggle)).performClick();
            }
        }

        // Only "Leave" (scene 302, second in the list) is gone, and the other three keep their
        // order.
        assertEquals(Arrays.asList("Welcome", "Movie", "Sleep"), widgetScenes());
    }

    /** A scene of the room (0: the whole home) that turns the ceiling light on, with these music sources, made on the stand-in as the editor makes one. */
    private long newCeilingLightScene(long roomId, Scene.MusicSource... music) {
        // One item switches device 2101 on and is marked controlled, so the scene actually drives
        // it.
        Scene.Item.Config on = new Scene.Item.Config();
        on.setOnOff(true);
        Scene.Item item = new Scene.Item();
        item.setDeviceId(2101L);
        item.setConfig(on);
        item.setControlled(true);
        Scene.Info info = new Scene.Info();
        info.setRoomId(roomId);
        info.setHouseId(2L);
        info.setName("Light on", "en");
        info.setIconId(1);
        // storeInGateway is false, which is why the gateway test below expects the scene sent as a
        // batch of its items.
        info.setStoreInGateway(false);
        Scene scene = new Scene();
        scene.setSceneInfo(info);
        scene.setSceneItems(new Scene.Item[]{item});
        scene.setSceneMusicSources(music);
        ETApi api = ETApi.getApi(app);
        // The new scene's id is read from the "sceneId" field of the JSON the cloud answers with.
        long sceneId = api.newScene(scene).blockingFirst().getAsJsonObject().get("sceneId").getAsLong();
        // Until the latest configuration is fetched, the scene exists only on the server. Saving
        // that configuration in Prefs and only then calling Configuration.newInstance lets the
        // widget provider find the id.
        String file = api.getLatestConfigFile(2).blockingFirst().getFilePath();
        house.prefs.setConfiguration(2, api.downloadConfigFile(file).blockingFirst());
        Configuration.newInstance(app);
        return sceneId;
    }

    @Test
    public void tapOnAWidgetSceneRunsItAtHome() {
        app.sendBroadcast(new Intent(app, ScenesWidgetProvider.class)
                .setAction(ScenesWidgetProvider.SCENE_ACTION).putExtra(ScenesWidgetProvider.EXTRA_SCENE_ID, newCeilingLightScene(21)));
        // Idling runs the provider's work posted to the main looper; the Rx schedulers already run
        // in line through SignedInHouse.
        shadowOf(Looper.getMainLooper()).idle();
        // With no gateway connected, the scene's on command is recorded by the house's server at
        // this address as "1".
        assertEquals("1", house.server.value(2, "1/1/1"));
    }

    @Test
    public void wholeHomeSceneWithTheRadioOnAndBluetoothOffTurnsTheRadioOnWithoutAGateway() {
        // Both sources are marked controlled: the radio is to be switched on and Bluetooth off.
        Scene.MusicSource radio = new Scene.MusicSource();
        radio.setMusicSourceId(401);
        radio.setControlled(true);
        radio.setOnOff(true);
        Scene.MusicSource bluetooth = new Scene.MusicSource();
        bluetooth.setMusicSourceId(402);
        bluetooth.setControlled(true);
        bluetooth.setOnOff(false);
        app.sendBroadcast(new Intent(app, ScenesWidgetProvider.class)
                .setAction(ScenesWidgetProvider.SCENE_ACTION).putExtra(ScenesWidgetProvider.EXTRA_SCENE_ID, newCeilingLightScene(0, radio, bluetooth)));
        shadowOf(Looper.getMainLooper()).idle();
        // the radio's addresses at the living room's and the bedroom's speakers
        assertEquals("1", house.server.value(2, "6/2/1"));
        assertEquals("1", house.server.value(2, "6/2/3"));
        // Bluetooth off leaves the living room's speaker on the radio: its "none" address is not pressed
        assertNull(house.server.value(2, "6/0/10"));
    }

    @Test
    public void tapOnAWidgetSceneAtHomeGoesThroughTheGateway() throws Exception {
        // The gateway listens on its TLS and discovery ports with the same two strings the login
        // below uses, and try-with-resources closes it after the test.
        try (StandInGateway gateway = new StandInGateway("GW0000A1B2C3", "etech-a1b2c3", "gw-7f3k9q")
                .start(StandInGateway.TLS_PORT, StandInGateway.DISCOVERY_PORT)) {
            // The scene is made and the configuration reloaded before the login, so the tap finds
            // it.
            long sceneId = newCeilingLightScene(21);
            GWIntentService.startLogin(app, "127.0.0.1", "etech-a1b2c3", "gw-7f3k9q");
            // The login is only queued as an intent to GWIntentService; the wait below runs it
            // until the connector reports a connection, and only then is the tap sent.
            runGatewayWorkUntil(() -> TcpClientConnector.getInstance().isConnect());
            app.sendBroadcast(new Intent(app, ScenesWidgetProvider.class)
                    .setAction(ScenesWidgetProvider.SCENE_ACTION).putExtra(ScenesWidgetProvider.EXTRA_SCENE_ID, sceneId));
            // a scene not stored in the gateway goes as a batch of its items
            runGatewayWorkUntil(() -> "01".equals(gateway.value("1/0/1")));
        } finally {
            // This runs even when a wait times out. TcpClientConnector is a shared instance, so a
            // connection left open would carry into later tests.
            TcpClientConnector.getInstance().disconnect();
        }
    }

    @Test
    public void movieTappedAtHomeClosesTheCurtainThroughTheGateway() throws Exception {
        try (StandInGateway gateway = new StandInGateway("GW0000A1B2C3", "etech-a1b2c3", "gw-7f3k9q")
                .start(StandInGateway.TLS_PORT, StandInGateway.DISCOVERY_PORT)) {
            // Scene 303 comes from the configuration downloaded at sign-in, not from this test, so
            // Configuration is only rebuilt from it.
            Configuration.newInstance(app);
            GWIntentService.startLogin(app, "127.0.0.1", "etech-a1b2c3", "gw-7f3k9q");
            runGatewayWorkUntil(() -> TcpClientConnector.getInstance().isConnect());
            app.sendBroadcast(new Intent(app, ScenesWidgetProvider.class)
                    .setAction(ScenesWidgetProvider.SCENE_ACTION).putExtra(ScenesWidgetProvider.EXTRA_SCENE_ID, 303L));
            // "Movie" dims the dimmer (brightness 20) and closes the curtain: its up/down address gets "close"
            runGatewayWorkUntil(() -> "00".equals(gateway.value("1/3/1")) && "14".equals(gateway.value("1/2/2")));
        } finally {
            TcpClientConnector.getInstance().disconnect();
        }
    }

    /** Runs the main looper and the gateway worker's queued intents until the condition holds. */
    private void runGatewayWorkUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before every round, with 20 ms of sleep between rounds, against
        // a 15-second deadline fixed when the loop starts.
        for (long end = System.currentTimeMillis() + 15_000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Robolectric records startService calls without running them. Each round idles the
            // main looper, then drains every recorded start through a freshly built
            // GWIntentService's handleIntent, on this thread.
            shadowOf(Looper.getMainLooper()).idle();
            Intent work;
            while ((work = shadowOf((android.app.Application) app).getNextStartedService()) != null)
                Robolectric.buildIntentService(GWIntentService.class, work).create().handleIntent();
        }
    }

    @Test
    public void musicButtonReachesTheSpeakerOfTheChosenRoom() {
        // Music buttons act on the rooms kept in Prefs, here room 22 alone.
        house.prefs.setMusicRooms(new long[]{22});
        // A widget instance is created so that its id can go in EXTRA_APPWIDGET_IDS.
        int widgetId = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
                .createWidget(MusicWidgetProvider.class, R.layout.appwidget_music);
        Intent next = new Intent(app, MusicWidgetProvider.class)
                .setAction(MusicWidgetProvider.MUSIC_ACTION)
                .putExtra(MusicWidgetProvider.EXTRA_MUSIC_ACTION, Enums.MusicAction.NEXT.value())
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        // a chosen source that the configuration no longer holds sends nothing
        house.prefs.setMusicSourceId(499);
        // Source 499 is not in the configuration, so this press must leave the address untouched.
        app.sendBroadcast(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(house.server.value(2, "6/1/8"));

        // The same intent is sent again, now with source 401, which the configuration holds.
        house.prefs.setMusicSourceId(401);
        app.sendBroadcast(next);
        // the bedroom speaker's "next" address
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", house.server.value(2, "6/1/8"));
    }
}
