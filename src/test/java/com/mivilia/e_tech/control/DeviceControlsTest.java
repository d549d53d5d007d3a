/*
 * These tests drive each kind of device dialog the way a user does: open a room screen, tap a
 * device in its controllers bar, wait for the dialog fragment under a given tag, press one
 * control, then wait until the command shows up. A test that calls connectGateway expects the
 * command on the gateway, where values are hex bytes such as "01" or "03". A test that does not
 * call it expects the command in the cloud, where values are decimal text such as "1" or "27".
 * Each wait polls through the harness for up to 15 seconds.
 */
package com.mivilia.e_tech.control;

import static com.mivilia.e_tech.control.HomeControlHarness.BEDROOM;
import static com.mivilia.e_tech.control.HomeControlHarness.LIVING_ROOM;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.RoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device dialogs the room screen opens from its controllers bar, one per device kind. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlsTest {

    /**
     * JUnit builds a new test instance for every test method, so every test gets its own harness
     * and starts with no gateway.
     */
    private final HomeControlHarness h = new HomeControlHarness();

    @Before
    public void setUp() throws Exception {
        // The configuration has to be downloaded before any room opens, because openRoom builds
        // the room's JSON from Configuration.
        h.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // This also closes the gateway, but only in tests that started one.
        h.tearDown();
    }

    /** Opens the room, taps the device in the controllers bar and returns the dialog's view. */
    private View openDialog(long roomId, String device, String tag) throws Exception {
        RoomActivity room = h.openRoom(roomId);
        HomeControlHarness.tapLabeled(room.findViewById(R.id.room_controllers), device);
        // A fragment can be found by its tag before its view exists, so the view is checked as
        // well before it is used.
        h.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void airConSetPointGoesThroughTheCloudAndIsReadBack() throws Exception {
        // The tag must match the one the room screen shows this dialog under, or the wait fails
        // with "timed out".
        View dialog = openDialog(LIVING_ROOM, "Air conditioner", "aircon_control");
        TextView setPoint = dialog.findViewById(R.id.temp_set);
        // the dialog polls the cloud for the AC's states: the seed's set point is 26
        h.waitFor(() -> "26℃".contentEquals(setPoint.getText()));

        dialog.findViewById(R.id.plus).performClick();

        // With no gateway connected, plus goes to the cloud as decimal text: 26 + 1 gives "27" on
        // the set point's address.
        h.waitFor(() -> "27".equals(h.cloudValue("2/1/2")));
        // The label only changes once the dialog reads the new value back from the cloud.
        h.waitFor(() -> "27℃".contentEquals(setPoint.getText()));
    }

    @Test
    public void airConModeChosenInThePopUpReachesTheGateway() throws Exception {
        // Connecting first makes the dialog's command take the gateway path, where the mode is
        // written as the hex byte "02".
        h.connectGateway();
        View dialog = openDialog(LIVING_ROOM, "Air conditioner", "aircon_control");

        dialog.findViewById(R.id.cool).performClick();

        // cool is mode 2 on the AC's mode address
        h.waitFor(() -> "02".equals(h.gateway.value("2/0/4")));
    }

    @Test
    public void airConFanSpeedGoesToTheGatewaysFanSpeedCommandAddress() throws Exception {
        h.connectGateway();
        View dialog = openDialog(LIVING_ROOM, "Air conditioner", "aircon_control");

        dialog.findViewById(R.id.high).performClick();

        // high is speed 3 on the fan speed's command address, not on its state address 2/1/3
        h.waitFor(() -> "03".equals(h.gateway.value("2/0/3")));
    }

    @Test
    public void curtainsOpenAndCloseOnTheGatewayWhenItIsConnected() throws Exception {
        h.connectGateway();
        View dialog = openDialog(LIVING_ROOM, "Curtain", "curtains_control");

        // Open and close share 1/3/1. Waiting for "01" before pressing close shows that both
        // commands arrived, which the final "00" alone would not.
        dialog.findViewById(R.id.open).performClick();
        h.waitFor(() -> "01".equals(h.gateway.value("1/3/1")));
        dialog.findViewById(R.id.close).performClick();
        h.waitFor(() -> "00".equals(h.gateway.value("1/3/1")));
    }

    @Test
    public void tvPowerGoesToTheGatewaysTurnOnAddress() throws Exception {
        h.connectGateway();
        View dialog = openDialog(LIVING_ROOM, "TV", "tv_control");

        dialog.findViewById(R.id.power).performClick();

        // Power is sent as true, which the gateway stores as the byte "01".
        h.waitFor(() -> "01".equals(h.gateway.value("4/0/1")));
    }

    @Test
    public void curtainStopsThroughTheCloudOnTheGatewaysStopAddress() throws Exception {
        // No gateway is connected, so stop goes to the cloud. Stop counts as a true value, so it
        // arrives as "1" on its own address.
        View dialog = openDialog(LIVING_ROOM, "Curtain", "curtains_control");

        dialog.findViewById(R.id.stop).performClick();

        // cloudValue returns null until the cloud holds anything for the address, and
        // "1".equals(null) just keeps the wait going.
        h.waitFor(() -> "1".equals(h.cloudValue("1/3/2")));
    }

    @Test
    public void tvPowerGoesThroughTheCloudToTheTurnOnAddress() throws Exception {
        View dialog = openDialog(LIVING_ROOM, "TV", "tv_control");

        dialog.findViewById(R.id.power).performClick();

        h.waitFor(() -> "1".equals(h.cloudValue("4/0/1")));
    }

    @Test
    public void shadeOpensAndClosesThroughTheCloudOnItsOneUpDownAddress() throws Exception {
        // The shade's open and close share one address, carrying "1" and then "0".
        View dialog = openDialog(BEDROOM, "Shade", "shades_control");

        dialog.findViewById(R.id.open).performClick();
        h.waitFor(() -> "1".equals(h.cloudValue("1/4/1")));
        dialog.findViewById(R.id.close).performClick();
        h.waitFor(() -> "0".equals(h.cloudValue("1/4/1")));
    }

    @Test
    public void blindLowersThroughTheCloud() throws Exception {
        View dialog = openDialog(BEDROOM, "Blind", "blinds_control");

        dialog.findViewById(R.id.close).performClick();

        // lowering is "0" on the blind's raise/lower address, as the gateway sends it
        h.waitFor(() -> "0".equals(h.cloudValue("1/5/1")));
    }

    @Test
    public void floorHeatingSwitchesOnThroughTheCloud() throws Exception {
        View dialog = openDialog(BEDROOM, "Floor heating", "floor_heat_control");

        ((CheckBox) dialog.findViewById(R.id.switcher)).performClick();

        // The checkbox click alone has to be enough for the switch-on to reach the cloud.
        h.waitFor(() -> "1".equals(h.cloudValue("2/3/1")));
    }

    @Test
    public void generalSwitchTurnsOnThroughTheCloud() throws Exception {
        View dialog = openDialog(BEDROOM, "Socket", "general_switch_control");
        View slider = dialog.findViewById(R.id.slider);
        // The touch position is worked out from the slider's width, which stays 0 until layout
        // runs. So the wait has to come before the touch.
        h.waitFor(() -> slider.getWidth() > 0);

        // the user slides the switch to its "on" end
        float x = slider.getWidth() - slider.getPaddingRight(), y = slider.getHeight() / 2f;
        // A DOWN at time 0 and an UP 10 ms later at the same point make a tap at the slider's
        // right, "on" end, inside its right padding edge.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        h.waitFor(() -> "1".equals(h.cloudValue("1/7/1")));
    }

    @Test
    public void generalSwitchOnButtonTurnsItOnThroughTheCloud() throws Exception {
        View dialog = openDialog(BEDROOM, "Socket", "general_switch_control");

        // The on button and the slide both have to end as "1" on the same address 1/7/1.
        dialog.findViewById(R.id.on).performClick();

        h.waitFor(() -> "1".equals(h.cloudValue("1/7/1")));
    }
}
