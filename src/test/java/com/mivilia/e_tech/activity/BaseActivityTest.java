/*
 * Tests behaviour shared by every screen, hosted on TosActivity opened on the terms of service. A
 * sticky HOUSE_LOCKED ETError becomes one confirm dialog and is removed from the bus. A door-bell
 * event offers a dialog whose positive button opens MainActivity on that bell's house and camera.
 */
package com.mivilia.e_tech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETError;
import com.mivilia.e_tech.core.domain.DoorBell;
import com.mivilia.e_tech.event.DoorBellEventMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What every screen does: cloud errors, the door bell. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends SignInTestBase {

    private static TosActivity screen() {
        // TosActivity needs extra_doc_Type holding a DocType name; the terms of service make a
        // plain host screen.
        Intent doc = new Intent().putExtra("extra_doc_Type", DocType.TERMS_OF_SERVICE.name());
        return Robolectric.buildActivity(TosActivity.class, doc).setup().get();
    }

    @Test
    public void lockedHouseErrorIsShownOnceAsADialog() {
        TosActivity screen = screen();
        // Posted sticky after the screen is up. The getStickyEvent check below shows the screen
        // consumed it, so a later screen would not show it again.
        EventBus.getDefault().postSticky(new ETError("HOUSE_LOCKED", "HOUSE_LOCKED"));
        DialogFragment locked = dialog(screen, "confirm_dialog");
        assertNotNull(locked);
        assertEquals(screen.getString(R.string.confirm_house_locked),
                ((TextView) locked.requireView().findViewById(R.id.dialog_title)).getText().toString());
        assertNull(EventBus.getDefault().getStickyEvent(ETError.class));
        click(locked, R.id.negative);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("confirm_dialog"));
    }

    @Test
    public void doorBellRingOffersTheCameraOfThatHouse() {
        TosActivity screen = screen();
        // Only houseId 2 and cameraId 701 are set, and both must reach MainActivity as its house
        // and camera extras.
        DoorBell bell = new com.google.gson.Gson().fromJson("{\"houseId\":2,\"cameraId\":701}", DoorBell.class);
        EventBus.getDefault().post(new DoorBellEventMsg("Door bell", "Someone is at the door", bell));
        DialogFragment ring = dialog(screen, "confirm_dialog");
        click(ring, R.id.positive);

        Intent main = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getLongExtra(BaseActivity.KEY_EXTRAS_HOUSE_ID, 0));
        assertEquals(701, main.getLongExtra(BaseActivity.KEY_EXTRAS_CAMERA_ID, 0));
    }
}
