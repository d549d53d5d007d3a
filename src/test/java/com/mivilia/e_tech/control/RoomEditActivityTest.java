package com.mivilia.e_tech.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.AdjustPictureActivity;
import com.mivilia.e_tech.activity.RoomEditActivity;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.event.RoomEditEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Editing a room: its name in the cloud, its background from a picture adjusted on the phone. */
@RunWith(RobolectricTestRunner.class)
public class RoomEditActivityTest {

    private final HomeControlHarness h = new HomeControlHarness();
    private ActivityController<RoomEditActivity> controller;

    @Before
    public void setUp() throws Exception {
        h.signIn();
        Intent intent = new Intent(h.app, RoomEditActivity.class).putExtra("extra_room", HomeControlHarness.roomJson(HomeControlHarness.LIVING_ROOM));
        controller = Robolectric.buildActivity(RoomEditActivity.class, intent).setup();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        h.tearDown();
    }

    private static String stickyRoomName() {
        RoomEditEvent event = EventBus.getDefault().getStickyEvent(RoomEditEvent.class);
        return event == null ? null : event.getRoom().getName("en");
    }

    @Test
    public void renamedRoomIsSavedInTheCloudAndAnnouncedToTheRoomScreens() throws Exception {
        EditText name = controller.get().findViewById(R.id.room_name).findViewById(R.id.editable);
        name.requestFocus();
        name.setText("Lounge");
        name.clearFocus();

        h.waitFor(() -> "Lounge".equals(stickyRoomName()));
        Configuration published = h.before(() -> {
            ETApi api = ETApi.getApi(h.app);
            return api.downloadConfigFile(api.getLatestConfigFile(HomeControlHarness.HOUSE).blockingFirst().getFilePath()).blockingFirst();
        });
        Room room = published.getRoomById(HomeControlHarness.LIVING_ROOM);
        assertEquals("Lounge", room.getName("en"));
    }

    @Test
    public void pictureFromTheGalleryIsAdjustedThenKeptAsTheBackground() throws Exception {
        RoomEditActivity edit = controller.get();
        edit.findViewById(R.id.change_background).performClick();
        h.waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("bg_select") != null);
        edit.getSupportFragmentManager().findFragmentByTag("bg_select").getView().findViewById(R.id.btn_choose_from_gallery).performClick();
        h.waitFor(() -> true);

        // the photo picker answers with the chosen picture, which goes to the adjusting screen
        ShadowActivity shadow = shadowOf(edit);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        Intent adjust = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AdjustPictureActivity.class.getName(), adjust.getComponent().getClassName());
        assertEquals("content://media/picked/1", adjust.getStringExtra("extra_uri"));

        // the adjusted picture becomes this room's background on the phone
        shadow.receiveResult(adjust, Activity.RESULT_OK, new Intent().putExtra("extra_path", "/data/bg/room21.jpg"));
        assertEquals("/data/bg/room21.jpg", h.prefs.getRoomBgPath(HomeControlHarness.HOUSE, HomeControlHarness.LIVING_ROOM));
        assertEquals("Living room", stickyRoomName());
    }
}
