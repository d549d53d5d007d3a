/*
 * Tests the service hub's call button against the local clock, and the "message us" path through
 * ContactActivity to the server and the sent screen. The clock is moved by replacing the default
 * TimeZone with a fixed offset, leaving the system time as it is. The @After puts back the zone
 * captured when the test object was built. Each test signs the owner in before opening the hub.
 */
package com.mivilia.e_tech.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivilia.e_tech.BuildConfig;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.MaintenanceServiceActivity;
import com.mivilia.e_tech.activity.RequestSentActivity;
import com.mivilia.e_tech.aftersales.activity.ContactActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The service hub: the call button's business hours (Mon-Fri 09:00-17:30, local time) and "message us". */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceServiceTest {
    @Rule
    public SignedInHouse house = new SignedInHouse();

    /**
     * Captured when the test object is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A time zone in which it is now the given local day and time (the screen reads the clock in the default zone). */
    private static void localTimeNow(int dayOfWeek, int hour, int minute) {
        // Takes "now" in UTC, replaces its day of week, hour and minute, and uses the difference
        // as the zone offset, so the local time becomes the target. Seconds and milliseconds are
        // kept from now. For example, Monday 08:00 UTC with target Wednesday 10:00 gives an offset
        // of 50 h, which is 180,000,000 ms. Setting DAY_OF_WEEK stays within one calendar week, so
        // the offset stays within about 7 days and fits the int cast.
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        target.setTimeInMillis(now);
        target.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "test"));
    }

    @Test
    public void onAWeekdayMorningCallDialsTheServiceLine() {
        house.owner();
        // Wednesday 10:00 falls inside the business hours.
        localTimeNow(Calendar.WEDNESDAY, 10, 0);
        MaintenanceServiceActivity hub = house.start(MaintenanceServiceActivity.class);

        assertTrue(hub.findViewById(R.id.btn_call).isEnabled());
        hub.findViewById(R.id.btn_call).performClick();
        // The button hands off a dial intent instead of placing the call, so the number is checked
        // on that intent.
        Intent dial = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void onSundayCallIsOff() {
        house.owner();
        // The same hour as above, but on a Sunday, which falls outside Monday to Friday.
        localTimeNow(Calendar.SUNDAY, 10, 0);
        MaintenanceServiceActivity hub = house.start(MaintenanceServiceActivity.class);

        assertFalse(hub.findViewById(R.id.btn_call).isEnabled());
    }

    @Test
    public void messageUsReachesTheServerAndShowsTheSentScreen() {
        house.owner();
        // This test leaves the default zone as it is.
        MaintenanceServiceActivity hub = house.start(MaintenanceServiceActivity.class);
        hub.findViewById(R.id.btn_message).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing brand extra fail the check.
        assertEquals(BuildConfig.ETECH_BRAND_ID, open.getIntExtra("extra_brand_id", -1));

        ContactActivity contact = house.start(ContactActivity.class, open);
        // Send stays disabled until the form is filled.
        assertFalse(contact.findViewById(R.id.btn_send_message).isEnabled());
        ((EditText) contact.findViewById(R.id.et_message)).setText("The hall light does not turn on");
        ((EditText) contact.findViewById(R.id.et_phone_number)).setText("13800000001");
        contact.findViewById(R.id.btn_send_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The message is taken to be the first request the server recorded since sign-in.
        JsonObject sent = house.server.requests().get(0).getAsJsonObject();
        assertEquals("messages", sent.get("kind").getAsString());
        assertEquals("The hall light does not turn on", sent.get("message").getAsString());
        // Only containment is checked, so the contact field may hold more than the number.
        assertTrue(sent.get("contact").getAsString().contains("13800000001"));
        Intent next = shadowOf(contact).getNextStartedActivity();
        assertEquals(RequestSentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(RequestSentActivity.EXTRA_HAS_CONTACT_INFO, false));
    }
}
