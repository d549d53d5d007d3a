/*
 * Sends push SDK broadcasts with a doorbell extra to the app and checks what follows, with the app
 * in front and behind. push builds the broadcast and is also used by PushRoutingTest, and ring
 * sends one with a camera and sound. With a screen started, a confirm dialog appears, and its
 * positive button starts MainActivity with the house and camera ids. With the app behind, a
 * notification on the door-bell channel carries that same intent instead. appBehind must run
 * before the broadcast, since the receiver decides between dialog and notification when it handles
 * the push.
 */
package com.mivilia.e_tech.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.MainActivity;
import com.mivilia.e_tech.activity.RequestSentActivity;
import com.mivilia.e_tech.core.app.BaseApp;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.service.SignedInHouse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A doorbell push (the push SDK's broadcast with a "door-bell" extra), with the app in front and behind. */
@RunWith(RobolectricTestRunner.class)
public class DoorBellTest {
    @Rule
    public SignedInHouse house = new SignedInHouse();

    /**
     * Title and message are fixed, so tests vary only the action and the JSON extra, which is
     * where the receiver finds the message type.
     */
    static Intent push(String action, String extra) {
        return new Intent(action)
                .addCategory("com.mivilia.e_tech")
                .putExtra("cn.jpush.android.TITLE", "Doorbell")
                .putExtra("cn.jpush.android.MESSAGE", "Someone is at the front door")
                .putExtra("cn.jpush.android.EXTRA", extra);
    }

    private static void ring() {
        RuntimeEnvironment.getApplication().sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                "{\"type\":\"door-bell\",\"houseId\":2,\"cameraId\":701,\"sound\":\"etdoorbell.wav\"}"));
        // Draining the main looper runs the receiver's posted work, such as the dialog or
        // notification, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensCamera(Intent open) {
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as some other
        // number.
        assertEquals(2, open.getLongExtra("houseId", -1));
        assertEquals(701, open.getLongExtra("cameraId", -1));
    }

    @Test
    public void inFrontTheDialogsCheckOpensTheCamera() {
        // Signing in and starting a screen makes the app count as in front, so the ring leads to a
        // dialog rather than a notification.
        house.owner();
        RequestSentActivity screen = house.start(RequestSentActivity.class);
        ring();

        // The lookup returns null if no dialog was shown under this tag, and the next line then
        // fails with a NullPointerException.
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        dialog.getView().findViewById(R.id.positive).performClick();
        assertOpensCamera(shadowOf(screen).getNextStartedActivity());
    }

    private static void appBehind() throws Exception {
        // Screens that other test classes left started would count as the app being in front.
        Field started = BaseApp.class.getDeclaredField("sStartedActivities");
        started.setAccessible(true);
        // The field is static, so the target object is null; zero started activities makes the
        // receiver treat the app as behind.
        started.setInt(null, 0);
    }

    @Test
    public void behindANotificationOpensTheCamera() throws Exception {
        appBehind();
        ring();

        Application app = RuntimeEnvironment.getApplication();
        // get(0) throws if nothing was posted, so a missing notification fails here.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("com.mivilia.e_tech.door-bell", n.getChannelId());
        // The content intent's saved intent is what tapping the notification would start.
        assertOpensCamera(shadowOf(n.contentIntent).getSavedIntent());
    }

    @Test
    public void withNoSoundNamedTheNotificationPlaysTheAppsDoorbell() throws Exception {
        appBehind();
        Application app = RuntimeEnvironment.getApplication();
        // This extra names no sound, unlike the one in ring.
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"type\":\"door-bell\",\"houseId\":2,\"cameraId\":701}"));
        shadowOf(Looper.getMainLooper()).idle();

        Uri sound = app.getSystemService(NotificationManager.class).getNotificationChannel("com.mivilia.e_tech.door-bell").getSound();
        assertEquals("android.resource", sound.getScheme());
        // The channel's sound is an android.resource URI whose last segment is a numeric resource
        // id, which is mapped back to the app's raw doorbell sound.
        assertEquals(app.getPackageName() + ":raw/etdoorbell", app.getResources().getResourceName(Integer.parseInt(sound.getLastPathSegment())));
    }
}
