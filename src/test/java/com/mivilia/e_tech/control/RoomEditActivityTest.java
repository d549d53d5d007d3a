/*
 * These tests run RoomEditActivity on the living room. One renames the room and checks both the
 * sticky RoomEditEvent and the configuration the cloud now serves. The other picks a picture from
 * the gallery, answers each screen's result by hand, and checks the saved background file. That
 * flow goes from the photo picker to AdjustPictureActivity, which uses uCrop, and back to the edit
 * screen. Finally it checks that the room screen shows the same bitmap.
 */
package com.mivilia.e_tech.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.AdjustPictureActivity;
import com.mivilia.e_tech.activity.RoomEditActivity;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.event.RoomEditEvent;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Editing a room: its name in the cloud, its background from a picture adjusted on the phone. */
@RunWith(RobolectricTestRunner.class)
public class RoomEditActivityTest {

    private final HomeControlHarness h = new HomeControlHarness();
    private ActivityController<RoomEditActivity> controller;

    @Before
    public void setUp() throws Exception {
        h.signIn();
        // The room is passed as JSON under "extra_room", built from the downloaded configuration.
        Intent intent = new Intent(h.app, RoomEditActivity.class).putExtra("extra_room", HomeControlHarness.roomJson(HomeControlHarness.LIVING_ROOM));
        controller = Robolectric.buildActivity(RoomEditActivity.class, intent).setup();
    }

    @After
    public void tearDown() throws Exception {
        // controller is checked for null because it stays null if setUp fails before assigning it.
        if (controller != null) controller.pause().stop().destroy();
        h.tearDown();
    }

    private static String stickyRoomName() {
        RoomEditEvent event = EventBus.getDefault().getStickyEvent(RoomEditEvent.class);
        // The sticky event stays on the default EventBus after it is posted. This returns null if
        // none was posted, and otherwise the English name of its room.
        return event == null ? null : event.getRoom().getName("en");
    }

    @Test
    public void renamedRoomIsSavedInTheCloudAndAnnouncedToTheRoomScreens() throws Exception {
        EditText name = controller.get().findViewById(R.id.room_name).findViewById(R.id.editable);
        // The text is typed between gaining and losing focus, as a user would, and the test then
        // waits for the rename to show.
        name.requestFocus();
        name.setText("Lounge");
        name.clearFocus();

        h.waitFor(() -> "Lounge".equals(stickyRoomName()));
        // The latest configuration is fetched again through before, so the blocking calls finish
        // on the test thread. This checks what the cloud publishes, not what the phone has cached.
        Configuration published = h.before(() -> {
            ETApi api = ETApi.getApi(h.app);
            return api.downloadConfigFile(api.getLatestConfigFile(HomeControlHarness.HOUSE).blockingFirst().getFilePath()).blockingFirst();
        });
        Room room = published.getRoomById(HomeControlHarness.LIVING_ROOM);
        // The configuration has to keep the same room id 21 under its new English name.
        assertEquals("Lounge", room.getName("en"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop decodes the picture's pixels and cuts them
    public void pictureFromTheGalleryIsCroppedThenKeptAndShownAsTheRoomsBackground() throws Exception {
        File picked = new File(h.app.getCacheDir(), "picked.png");
        // The picture is a solid red 60×40 landscape PNG, wider than it is tall.
        Bitmap red = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RoomEditActivity edit = controller.get();
        edit.findViewById(R.id.change_background).performClick();
        h.waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("bg_select") != null);
        edit.getSupportFragmentManager().findFragmentByTag("bg_select").getView().findViewById(R.id.btn_choose_from_gallery).performClick();
        // A condition that is already true makes waitFor idle the main looper once, for 20 ms, and
        // handle queued service intents, then return. That lets the button's click take effect.
        h.waitFor(() -> true);

        // the photo picker answers with the chosen picture, which the adjusting screen loads
        ShadowActivity shadow = shadowOf(edit);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // The picker's result is sent back with the file's Uri, and the edit screen answers by
        // starting the adjust screen for a result.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent adjust = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AdjustPictureActivity.class.getName(), adjust.getComponent().getClassName());
        // Robolectric only records the started intent, so the adjust screen is built from it by
        // hand.
        ActivityController<AdjustPictureActivity> adjusting = Robolectric.buildActivity(AdjustPictureActivity.class, adjust).setup();
        AdjustPictureActivity crop = adjusting.get();
        GestureCropImageView cropView = ((UCropView) crop.findViewById(R.id.ucropView)).getCropImageView();
        // Done is only pressed after uCrop has decoded the picture into its view.
        h.waitFor(() -> cropView.getViewBitmap() != null);

        // done: the crop, in the screen's (portrait) shape, is saved and handed back
        shadowOf(crop).clickMenuItem(R.id.done);
        h.waitFor(crop::isFinishing);
        // The crop screen's result is passed back to the edit screen by hand, just as the picker's
        // was.
        shadow.receiveResult(adjust, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        adjusting.pause().stop().destroy();
        Bitmap kept = BitmapFactory.decodeFile(h.prefs.getRoomBgPath(HomeControlHarness.HOUSE, HomeControlHarness.LIVING_ROOM));
        assertEquals(40, kept.getHeight());
        // A portrait crop of a 60×40 picture keeps all 40 rows but must be narrower than 40
        // columns.
        assertTrue(kept.getWidth() < 40);
        int middle = kept.getPixel(kept.getWidth() / 2, 20);
        // The middle pixel is checked with margins, red above 200 and green and blue below 50,
        // rather than for an exact RGB match.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 50 && Color.blue(middle) < 50);
        // The sticky event still holds the living room under its unchanged name.
        assertEquals("Living room", stickyRoomName());

        // the room screen shows it
        ImageView bg = h.openRoom(HomeControlHarness.LIVING_ROOM).findViewById(R.id.bg);
        // sameAs compares size, configuration and pixels, so the room screen must show exactly the
        // kept file.
        assertTrue(((BitmapDrawable) bg.getDrawable()).getBitmap().sameAs(kept));
    }
}
