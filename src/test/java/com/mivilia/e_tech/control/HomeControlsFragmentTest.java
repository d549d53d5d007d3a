/*
 * These tests host HomeControlsFragment in a plain AppCompatActivity after the harness has signed
 * in and downloaded the configuration. They check three things: that room and scene icons are
 * drawn on screen, that tapping a room starts RoomActivity with that room as JSON, and that the
 * mode label changes once the gateway logs in.
 */
package com.mivilia.e_tech.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.RoomActivity;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.fragment.HomeControlsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home dashboard (MainActivity's first page): room icons and the internal/external mode label. */
@RunWith(RobolectricTestRunner.class)
public class HomeControlsFragmentTest {

    private final HomeControlHarness h = new HomeControlHarness();
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUp() throws Exception {
        h.signIn();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The theme is set before the fragment is added, so its views inflate with AppTheme.
        // commitNow makes the fragment's view exist as soon as setUp returns.
        controller.get().setTheme(R.style.AppTheme);
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeControlsFragment(), "home").commitNow();
    }

    @After
    public void tearDown() throws Exception {
        // The activity is torn down before the harness, so the fragment stops while the servers it
        // talks to are still up.
        controller.pause().stop().destroy();
        h.tearDown();
    }

    @Test
    public void roomsAndScenesShowOnThePage() throws Exception {
        AppCompatActivity home = controller.get();
        // All four labels are checked in one condition, because waitFor polls it every 20 ms until
        // it holds.
        h.waitFor(() -> seen(home, R.id.rooms, "Living room") && seen(home, R.id.rooms, "Bedroom")
                && seen(home, R.id.action_buttons, "Welcome") && seen(home, R.id.action_buttons, "Leave"));

        // A height above 0 means the horizontal scroll view was laid out.
        assertTrue(home.findViewById(R.id.hScrollView).getHeight() > 0);
    }

    /** The labeled icon with this label, inside the view with this id, stands on the screen with its icon and label. */
    private static boolean seen(AppCompatActivity home, int within, String label) {
        // This returns false instead of failing, so that waitFor keeps polling until the label
        // appears.
        View text = HomeControlHarness.findText(home.findViewById(within), label);
        if (text == null) return false;
        // The icon is taken from the label's direct parent, while tapLabeled climbs as far as it
        // must.
        View icon = ((View) text.getParent()).findViewById(R.id.icon);
        Rect onScreen = new Rect();
        // One Rect is reused for both checks. The && order makes each height test read the rect
        // its own getGlobalVisibleRect call just filled.
        return text.getGlobalVisibleRect(onScreen) && onScreen.height() > 0
                && icon.getGlobalVisibleRect(onScreen) && onScreen.height() > 0 && icon.getBackground() != null;
    }

    @Test
    public void roomIconOpensTheRoomScreenWithThatRoom() throws Exception {
        AppCompatActivity home = controller.get();
        h.waitFor(() -> HomeControlHarness.findText(home.findViewById(R.id.rooms), "Bedroom") != null);

        HomeControlHarness.tapLabeled(home.findViewById(R.id.rooms), "Bedroom");

        // Robolectric records the started intent instead of opening the screen, so the room is
        // read back from its EXTRA_ROOM JSON.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), started.getComponent().getClassName());
        Room room = new Gson().fromJson(started.getStringExtra(RoomActivity.EXTRA_ROOM), Room.class);
        assertEquals(HomeControlHarness.BEDROOM, room.getId());
    }

    @Test
    public void modeLabelTurnsInternalWhenTheGatewayLogsIn() throws Exception {
        // The label is fetched before connecting, and the same view is then watched for the new
        // text.
        TextView mode = controller.get().findViewById(R.id.network_status);

        h.connectGateway();

        h.waitFor(() -> mode.getText().toString().equals(h.app.getString(R.string.current_mode, h.app.getString(R.string.internal))));
    }
}
