package com.mivilia.e_tech.scenes;

import static org.junit.Assert.assertEquals;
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
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Scene;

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

/** The home-screen widgets: which scenes the scenes widget lists, a tap on one, the music buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScenesWidgetTest {
    @Rule
    public final SignedInHouse house = new SignedInHouse();
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        house.owner();
        house.prefs.setHouses(ETApi.getApi(app).getUserHouses().blockingFirst());
    }

    /** The scene names in the widget's grid, as its RemoteViewsFactory builds them. */
    private List<String> widgetScenes() {
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(ScenesWidgetService.class)
                .create().get().onGetViewFactory(new Intent());
        factory.onCreate();
        List<String> names = new ArrayList<>();
        FrameLayout parent = new FrameLayout(app);
        for (int i = 0; i < factory.getCount(); i++) {
            TextView name = factory.getViewAt(i).apply(app, parent).findViewById(R.id.scene_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void sceneSwitchedOffForWidgetsLeavesTheScenesWidget() {
        assertEquals(Arrays.asList("Welcome", "Leave", "Movie", "Sleep"), widgetScenes());

        ScenesInWidgetsActivity activity = house.start(ScenesInWidgetsActivity.class);
        ViewGroup rows = activity.findViewById(R.id.container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object tag = rows.getChildAt(i).getTag();
            if (tag instanceof Scene && ((Scene) tag).getSceneId() == 302) {
                ((CheckBox) rows.getChildAt(i).findViewById(R.id.toggle)).performClick();
            }
        }

        assertEquals(Arrays.asList("Welcome", "Movie", "Sleep"), widgetScenes());
    }

    @Test
    public void tapOnAWidgetSceneRunsItAtHome() {
        app.sendBroadcast(new Intent(app, ScenesWidgetProvider.class)
                .setAction(ScenesWidgetProvider.SCENE_ACTION).putExtra(ScenesWidgetProvider.EXTRA_SCENE_ID, 301L));
        // "Welcome" turns the ceiling light on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", house.server.value(2, "1/1/1"));
    }

    @Test
    public void musicButtonReachesTheSpeakerOfTheChosenRoom() {
        house.prefs.setMusicSourceId(401);
        house.prefs.setMusicRooms(new long[]{22});
        app.sendBroadcast(new Intent(app, MusicWidgetProvider.class)
                .setAction(MusicWidgetProvider.MUSIC_ACTION)
                .putExtra(MusicWidgetProvider.EXTRA_MUSIC_ACTION, Enums.MusicAction.NEXT.value())
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1}));
        // the bedroom speaker's "next" address
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", house.server.value(2, "6/1/8"));
    }
}
