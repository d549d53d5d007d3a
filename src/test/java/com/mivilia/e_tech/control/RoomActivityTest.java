/*
 * These tests open a room screen after sign-in and work its lights and fan toggle. Light buttons
 * are found by device id in lights_container, and a button counts as on when its drawable was
 * created from the mipmap resource named after its type plus "_on". Without a gateway, commands
 * and states go through the cloud. With one, the command goes to the gateway and the button
 * follows what the gateway reports.
 */
package com.mivilia.e_tech.control;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.RoomActivity;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.widget.LightButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room screen: lights over the background and the fan toggle, through the cloud or the gateway. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    private final HomeControlHarness h = new HomeControlHarness();

    @Before
    public void setUp() throws Exception {
        h.signIn();
    }

    @After
    public void tearDown() throws Exception {
        h.tearDown();
    }

    private RoomActivity open(long roomId) {
        return h.openRoom(roomId);
    }

    /**
     * This returns null until the room has added a button with this device id, so the tests wait
     * on it rather than read it once.
     */
    private static LightButton light(RoomActivity room, long deviceId) {
        ViewGroup lights = room.findViewById(R.id.lights_container);
        for (int i = 0; i < lights.getChildCount(); i++) {
            if (lights.getChildAt(i) instanceof LightButton && ((LightButton) lights.getChildAt(i)).getLightDeviceId() == deviceId) {
                return (LightButton) lights.getChildAt(i);
            }
        }
        return null;
    }

    /** The button shows its "on" picture. */
    private static boolean showsOn(LightButton button) {
        // The resource id comes from a name built at run time, type + "_on", looked up among the
        // app's mipmap resources.
        int on = button.getResources().getIdentifier(button.getType() + "_on", "mipmap", button.getContext().getPackageName());
        return shadowOf(button.getDrawable()).getCreatedFromResId() == on;
    }

    @Test
    public void lightGoesOnThroughTheCloudWhenNoGatewayIsConnected() throws Exception {
        RoomActivity room = open(HomeControlHarness.LIVING_ROOM);
        h.waitFor(() -> light(room, 2101) != null);
        LightButton ceiling = light(room, 2101);
        // This confirms the light starts out off, so the later on state must come from the click.
        assertFalse(showsOn(ceiling));

        ceiling.performClick();

        // Both must hold together: the cloud has "1" on the light's address, and the button has
        // switched to its on picture.
        h.waitFor(() -> "1".equals(h.server.value(HomeControlHarness.HOUSE, "1/1/1")) && showsOn(ceiling));
    }

    @Test
    public void lightSwitchedOnElsewhereShowsOnFromThePolledState() throws Exception {
        // before makes the main-thread scheduler run work at once during this call, so
        // blockingFirst does not wait on a looper nobody idles.
        h.before(() -> ETApi.getApi(h.app).controlLight(Enums.LightAction.TURN_ON, 2201, null).blockingFirst());

        RoomActivity room = open(HomeControlHarness.BEDROOM);

        // No click happens here. The on picture can only come from the state the room polls for
        // light 2201.
        h.waitFor(() -> light(room, 2201) != null && showsOn(light(room, 2201)));
    }

    @Test
    public void fanToggleSwitchesTheFanThroughTheCloud() throws Exception {
        RoomActivity room = open(HomeControlHarness.LIVING_ROOM);
        // The fan's checkbox is found through the parent of the text view reading "Fan".
        CheckBox fan = ((ViewGroup) HomeControlHarness.findText(room.getWindow().getDecorView(), "Fan").getParent()).findViewById(R.id.checkbox);

        fan.performClick();

        // The checkbox has to end checked as well, not only the cloud holding "1".
        h.waitFor(() -> "1".equals(h.server.value(HomeControlHarness.HOUSE, "1/1/3")) && fan.isChecked());
    }

    @Test
    public void lightGoesToTheGatewayAndFollowsWhatTheGatewayReports() throws Exception {
        h.connectGateway();
        RoomActivity room = open(HomeControlHarness.LIVING_ROOM);
        h.waitFor(() -> light(room, 2101) != null);
        LightButton ceiling = light(room, 2101);

        ceiling.performClick();

        // "01" on the gateway's 1/0/1 is the switch command the room sends.
        h.waitFor(() -> "01".equals(h.gateway.value("1/0/1")));
        // the cloud never saw the command
        assertFalse("1".equals(h.server.value(HomeControlHarness.HOUSE, "1/1/1")));
        // the light's actuator answers on its state address, which the gateway reports to the app
        h.waitFor(() -> "01".equals(h.gateway.value("1/1/1")) && showsOn(ceiling));
    }
}
