package com.mivilia.e_tech.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.AddFamilyMemberActivity;
import com.mivilia.e_tech.activity.UserAccessActivity;
import com.mivilia.e_tech.activity.UserAccessEditActivity;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.RoomGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The users of the house: their rooms, a guest's expiry, stopping access and inviting. */
@RunWith(RobolectricTestRunner.class)
public class UserAccessTest extends SettingsTestBase {

    private static final long GUEST = 3;

    private UserAccessActivity users;

    /** The owner opens the users screen and taps the guest. */
    private UserAccessEditActivity editGuest() {
        users = start(UserAccessActivity.class);
        ((ViewGroup) users.findViewById(R.id.guest_container)).getChildAt(0).performClick();
        Intent edit = nextStarted(users);
        assertEquals(UserAccessEditActivity.class.getName(), edit.getComponent().getClassName());
        return start(UserAccessEditActivity.class, edit);
    }

    @Test
    public void usersAreListedByRole() {
        ownerAtHome();
        UserAccessActivity screen = start(UserAccessActivity.class);
        assertEquals("Family members (1)", ((TextView) screen.findViewById(R.id.title_member)).getText().toString());
        assertEquals("Guests (1)", ((TextView) screen.findViewById(R.id.title_guest)).getText().toString());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.family_member_container)).getChildCount());
    }

    @Test
    public void givingTheGuestOneMoreRoomAndACameraReachesTheCloud() {
        ETApi api = ownerAtHome();
        assertEquals("21", cloudUser(api, GUEST).getAllowedRooms());
        assertEquals("", cloudUser(api, GUEST).getAllowedCameras());
        UserAccessEditActivity edit = editGuest();

        // the room groups, then the cameras' group; the guest has the bedroom and the camera off
        ViewGroup groups = edit.findViewById(R.id.container);
        CheckBox bedroom = null, camera = null;
        for (int i = 0; i < groups.getChildCount(); i++) {
            CheckBox toggle = toggleIn(groups.getChildAt(i));
            if (groups.getChildAt(i) instanceof RoomGroup && !toggle.isChecked()) {
                if (bedroom == null) bedroom = toggle;
                else camera = toggle;
            }
        }
        assertNotNull(camera);
        tap(bedroom);
        tap(camera);

        long[] allowed = StringUtils.splitLongs(cloudUser(api, GUEST).getAllowedRooms());
        Arrays.sort(allowed);
        assertEquals("[21, 22]", Arrays.toString(allowed));
        assertEquals("701", cloudUser(api, GUEST).getAllowedCameras());
    }

    @Test
    public void pickingDaysSetsTheGuestsExpiry() {
        ETApi api = ownerAtHome();
        UserAccessEditActivity edit = editGuest();
        long before = System.currentTimeMillis();
        // The picker starts at its last day (the seeded guest may stay until 2099); a turn wraps to one day.
        tap(edit.findViewById(R.id.day_picker));

        long left = cloudUser(api, GUEST).getTimeoutAt().getTime() - before;
        assertTrue(left > 23 * 3600_000L && left <= 24 * 3600_000L + 60_000L);
        assertEquals(TimeUtils.getTimeLeftString(edit, cloudUser(api, GUEST).getTimeoutAt()),
                ((TextView) edit.findViewById(R.id.time_left).findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void timeLeftOpensAndClosesTheDayPicker() {
        ownerAtHome();
        UserAccessEditActivity edit = editGuest();
        View picker = edit.findViewById(R.id.day_picker);
        assertFalse(picker.isShown());
        tap(edit.findViewById(R.id.time_left));
        assertTrue(picker.isShown());
        tap(edit.findViewById(R.id.time_left));
        assertFalse(picker.isShown());
    }

    @Test
    public void stoppingAccessRemovesTheGuest() {
        ETApi api = ownerAtHome();
        UserAccessEditActivity edit = editGuest();
        tap(edit.findViewById(R.id.stop_authorization));
        click(dialog(edit, "confirm_dialog"), R.id.positive);

        for (User user : api.getUserAccess().blockingFirst()) {
            assertFalse(user.getUserId() == GUEST);
        }
        assertTrue(edit.isFinishing());
    }

    @Test
    public void invitingAGuestShowsAQrCodeThatLinksTheHome() {
        ETApi api = ownerAtHome();
        users = start(UserAccessActivity.class);
        tap(users.findViewById(R.id.btn_add_guest));
        Intent invite = nextStarted(users);
        AddFamilyMemberActivity add = start(AddFamilyMemberActivity.class, invite);

        // A guest starts with no room; the owner gives one, then asks for the code.
        ViewGroup groups = add.findViewById(R.id.container);
        CheckBox first = toggleIn(groups.getChildAt(0));
        assertFalse(first.isChecked());
        tap(first);
        tap(add.findViewById(R.id.btn_generate_qr_code));

        DialogFragment qr = dialog(add, "qr_code");
        assertNotNull(qr);
        assertEquals("Scan this QR code to join the home as a guest",
                ((TextView) qr.requireView().findViewById(R.id.tips)).getText().toString());
        String content = qr.requireArguments().getString("extra_content");
        String token = content.substring(content.indexOf("token=") + "token=".length());

        // The visitor scans it: the home is linked as a guest with that room and an expiry.
        String owner = Prefs.get(app()).getAccessToken();
        signIn("+86", "13800000004");
        api.linkHome(2, token.substring(token.indexOf('/') + 1)).blockingFirst();
        api.updateAccessToken(owner);
        User visitor = cloudUser(api, 4);
        assertEquals("guest", visitor.getRole());
        assertEquals(1, StringUtils.splitLongs(visitor.getAllowedRooms()).length);
        assertNotNull(visitor.getTimeoutAt());
    }
}
