package com.mivilia.e_tech.scenes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.RoomActivity;
import com.mivilia.e_tech.activity.SceneEditActivity;
import com.mivilia.e_tech.activity.SceneIconsActivity;
import com.mivilia.e_tech.activity.SceneSettingsActivity;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.control.HomeControlHarness;
import com.mivilia.e_tech.fragment.HomeControlsFragment;
import com.mivilia.e_tech.service.SignedInHouse;
import com.mivilia.e_tech.widget.DeviceGroup;
import com.mivilia.e_tech.widget.MusicSourceControl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** A new scene of the living room with its two lights, made from the room's scene list. */
@RunWith(RobolectricTestRunner.class)
public class SceneEditTest {
    @Rule
    public final SignedInHouse house = new SignedInHouse();
    private ETApi api;

    @Before
    public void signIn() {
        house.owner();
        api = ETApi.getApi(RuntimeEnvironment.getApplication());
        house.prefs.setHouses(api.getUserHouses().blockingFirst());
    }

    /** Made from the room's screen; the screens under the editor are stopped while it is open, as a phone stops them. */
    @Test
    public void newSceneWithTwoLightsIsOnTheStandInAndInTheListAndTheRoomsBar() {
        String livingRoom = new Gson().toJson(Configuration.getInstance(RuntimeEnvironment.getApplication()).getRoomById(21));
        ActivityController<RoomActivity> room = house.controller(RoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra(RoomActivity.EXTRA_ROOM, livingRoom));
        room.pause().stop();
        ActivityController<SceneSettingsActivity> scenes = house.controller(SceneSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SceneSettingsActivity.class).putExtra(SceneSettingsActivity.EXTRA_ROOM, livingRoom));
        SceneSettingsActivity list = scenes.get();
        assertArrayEquals(new long[]{303}, SceneSettingsTest.shownSceneIds(list));

        SceneEditActivity edit = newSceneFrom(scenes);

        nameAndIcon(edit, "Reading");

        // the lights come first; switching their group on puts both under the scene's control
        DeviceGroup lights = firstGroup(edit, DeviceGroup.class);
        ((CheckBox) lights.findViewById(R.id.group_name).findViewById(R.id.toggle)).performClick();

        // live preview: switching the ceiling light on in the editor switches it on at home
        ViewGroup devices = lights.findViewById(R.id.devices);
        ((CheckBox) devices.getChildAt(0).findViewById(R.id.toggle)).performClick();
        assertEquals("1", house.server.value(2, "1/1/1"));

        shadowOf(edit).clickMenuItem(R.id.save);
        assertTrue(edit.isFinishing());

        Scene created = savedScene("Reading");
        assertNotNull(created);
        assertEquals(21L, (long) created.getSceneInfo().getRoomId());
        List<Long> controlled = new ArrayList<>();
        for (Scene.Item item : created.getSceneItems()) if (item.isControlled()) controlled.add(item.getDeviceId());
        assertEquals(2, controlled.size());
        assertTrue(controlled.contains(2101L) && controlled.contains(2102L));
        scenes.restart().resume();
        assertArrayEquals(new long[]{303, created.getSceneId()}, SceneSettingsTest.shownSceneIds(list));

        // back in the room, its bar shows the room's scenes with the new one
        scenes.pause().stop().destroy();
        room.restart().resume();
        View bar = room.get().findViewById(R.id.scenes_bar);
        assertNotNull(HomeControlHarness.findText(bar, "Movie"));
        assertNotNull(HomeControlHarness.findText(bar, "Reading"));
        assertNull(HomeControlHarness.findText(bar, "Welcome"));
    }

    /** A whole-home scene made from the home page's scene list, the page and the list stopped while the editor is open. */
    @Test
    public void newWholeHomeSceneShowsInTheHomePagesBar() {
        ActivityController<AppCompatActivity> main = house.controller(AppCompatActivity.class, null);
        main.get().setTheme(R.style.AppTheme);
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeControlsFragment(), "home").commitNow();
        main.pause().stop();
        ActivityController<SceneSettingsActivity> scenes = house.controller(SceneSettingsActivity.class, null);
        SceneEditActivity edit = newSceneFrom(scenes);
        nameAndIcon(edit, "Party music");
        ((CheckBox) edit.findViewById(R.id.group_name).findViewById(R.id.toggle)).performClick();
        shadowOf(edit).clickMenuItem(R.id.save);

        scenes.restart().resume();
        scenes.pause().stop().destroy();
        main.restart().resume();
        View bar = main.get().findViewById(R.id.action_buttons);
        assertNotNull(HomeControlHarness.findText(bar, "Welcome"));
        assertNotNull(HomeControlHarness.findText(bar, "Party music"));
    }

    @Test
    public void wholeHomeSceneKeepsTheMusicStateChosenForASource() {
        // as the whole home's scene list starts a new scene: no room
        SceneEditActivity edit = house.start(SceneEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), SceneEditActivity.class));
        nameAndIcon(edit, "Music on");

        // a scene controls at least one device: the living room's lights; then the first music source, the radio
        MusicSourceControl radio = firstGroup(edit, MusicSourceControl.class);
        ((CheckBox) edit.findViewById(R.id.group_name).findViewById(R.id.toggle)).performClick();
        View control = radio.findViewById(R.id.music_control).findViewById(R.id.toggle);
        View action = radio.findViewById(R.id.music_action);
        assertTrue(control.isShown());
        assertFalse(action.isShown());
        control.performClick();
        assertTrue(action.findViewById(R.id.toggle).isShown());
        action.findViewById(R.id.toggle).performClick();   // music on

        shadowOf(edit).clickMenuItem(R.id.save);
        assertTrue(edit.isFinishing());
        Scene created = savedScene("Music on");
        Scene.MusicSource saved = created.getSceneMusicSources()[0];
        assertEquals(401L, saved.getMusicSourceId());
        assertTrue(saved.isControlled() && saved.isOnOff());
        assertFalse(created.getSceneMusicSources()[1].isControlled());
    }

    @Test
    public void ownersNinthWidgetSceneShowsTheLimit() {
        // four scenes of the living room in widgets beside the seed's four
        for (int i = 0; i < 4; i++) {
            Scene.Info info = new Scene.Info();
            info.setRoomId(21L);
            info.setHouseId(2L);
            info.setName("Widget " + i, "en");
            info.setShowInWidgets(true);
            Scene scene = new Scene();
            scene.setSceneInfo(info);
            scene.setSceneItems(new Scene.Item[0]);
            api.newScene(scene).blockingFirst();
        }
        house.prefs.setConfiguration(2, api.downloadConfigFile(api.getLatestConfigFile(2).blockingFirst().getFilePath()).blockingFirst());
        Configuration.newInstance(RuntimeEnvironment.getApplication());

        SceneEditActivity edit = house.start(SceneEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), SceneEditActivity.class)
                .putExtra(SceneSettingsActivity.EXTRA_ROOM, new Gson().toJson(Configuration.getInstance(RuntimeEnvironment.getApplication()).getRoomById(21))));
        CheckBox toggle = edit.findViewById(R.id.show_in_widget_toggle);
        toggle.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(edit.getSupportFragmentManager().findFragmentByTag("max_show_in_widgets"));
        assertEquals(false, toggle.isChecked());
    }

    /** The editor opened by the list's "new scene" cell (its last), the list stopped while the editor is open. */
    private SceneEditActivity newSceneFrom(ActivityController<SceneSettingsActivity> scenes) {
        RecyclerView grid = scenes.get().findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.icon).performClick();
        scenes.pause().stop();
        return house.start(SceneEditActivity.class, shadowOf(scenes.get()).getNextStartedActivityForResult().intent);
    }

    /** The editor's first group of this kind. */
    private static <T extends View> T firstGroup(SceneEditActivity edit, Class<T> kind) {
        ViewGroup groups = edit.findViewById(R.id.group_container);
        for (int i = 0; i < groups.getChildCount(); i++)
            if (kind.isInstance(groups.getChildAt(i))) return kind.cast(groups.getChildAt(i));
        return null;
    }

    /** The scene of this name in the stand-in's latest configuration of the house, or null. */
    private Scene savedScene(String name) {
        for (Scene scene : api.downloadConfigFile(api.getLatestConfigFile(2).blockingFirst().getFilePath()).blockingFirst().getScenes())
            if (name.equals(scene.getName("en"))) return scene;
        return null;
    }

    /** Names the scene and picks the first icon, as the editor asks before saving. */
    private void nameAndIcon(SceneEditActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.scene_name).findViewById(R.id.editable)).setText(name);
        edit.findViewById(R.id.scene_icon).performClick();
        ShadowActivity.IntentForResult iconRequest = shadowOf(edit).getNextStartedActivityForResult();
        SceneIconsActivity icons = house.start(SceneIconsActivity.class, iconRequest.intent);
        ((CheckBox) ((FrameLayout) ((RecyclerView) icons.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(0)).performClick();
        shadowOf(icons).clickMenuItem(R.id.done);
        shadowOf(edit).receiveResult(iconRequest.intent, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
    }}
