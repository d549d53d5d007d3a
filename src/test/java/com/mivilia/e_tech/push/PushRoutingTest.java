/*
 * Checks where the app's push receiver routes each message type in the JSON extra, building
 * broadcasts with DoorBellTest.push. A received config-file message with a screen in front shows a
 * confirm dialog. Opened notifications start an activity, which opened reads back from the
 * application's shadow. The opened config-file case passes house_id while the others pass houseId,
 * and the checks expect the routed id in both cases.
 */
package com.mivilia.e_tech.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivilia.e_tech.activity.ConfigurationFileActivity;
import com.mivilia.e_tech.activity.NotificationsActivity;
import com.mivilia.e_tech.activity.RequestSentActivity;
import com.mivilia.e_tech.service.SignedInHouse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** app.JPushReceiver: what a push message or an opened notification leads to, by the extra's type. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {
    @Rule
    public SignedInHouse house = new SignedInHouse();

    /**
     * Returns the next activity started on the application, or null when neither this broadcast
     * nor an earlier one started any.
     */
    private static Intent opened(String extra) {
        RuntimeEnvironment.getApplication().sendBroadcast(DoorBellTest.push("cn.jpush.android.intent.NOTIFICATION_OPENED", extra));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void configFileMessageInFrontOffersThePushedConfiguration() {
        house.owner();
        RequestSentActivity screen = house.start(RequestSentActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(DoorBellTest.push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                "{\"type\":\"config-file\",\"houseId\":2}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("confirm_dialog"));
    }

    @Test
    public void openedConfigFileNotificationOpensConfigurationFiles() {
        Intent open = opened("{\"type\":\"config-file\",\"house_id\":2}");
        assertEquals(ConfigurationFileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getLongExtra(ConfigurationFileActivity.EXTRA_HOUSE_ID, -1));
        assertTrue(open.getBooleanExtra(ConfigurationFileActivity.EXTRA_FROM_NOTIFICATION, false));
    }

    @Test
    public void openedBrowserNotificationViewsTheAddressOverHttp() {
        Intent open = opened("{\"type\":\"browser\",\"webUrl\":\"www.example.com/news\"}");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.example.com/news", open.getDataString());
    }

    @Test
    public void pushWithoutATypeOpensNothing() {
        // Both a received and an opened push lack a type, and because opened pops the first
        // started activity, the null check covers both broadcasts.
        RuntimeEnvironment.getApplication().sendBroadcast(DoorBellTest.push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"houseId\":2}"));
        assertNull(opened("{\"houseId\":2}"));
    }

    @Test
    public void openedGroupAddressNotificationOpensNotifications() {
        Intent open = opened("{\"type\":\"gaddr-notification\",\"houseId\":2}");
        assertEquals(NotificationsActivity.class.getName(), open.getComponent().getClassName());
        // This extra is read by its literal key, not by a constant as in the config-file case.
        assertTrue(open.getBooleanExtra("extra_from_notification", false));
    }
}
