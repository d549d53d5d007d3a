package com.mivilia.e_tech.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.NotificationsActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification centre: broadcasts, after-sales notifications and the house's alerts together. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends SettingsTestBase {

    @Test
    public void theCentreListsEveryKindAndOpensANotification() throws Exception {
        JsonObject seed = seed();
        // A notification with no service conversation opens in the dialog.
        seed.getAsJsonObject("store").getAsJsonObject("notifications").getAsJsonArray("1").get(0)
                .getAsJsonObject().addProperty("serviceId", 0);
        startServer(seed);
        ownerAtHome();

        NotificationsActivity centre = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        idle();
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first: the store broadcast, the service notification, then the water leak alert.
        assertEquals("Water leak", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());

        list.getChildAt(1).performClick();
        DialogFragment shown = dialog(centre, "notification");
        assertNotNull(shown);
        assertEquals("Your repair visit is on Friday.",
                ((TextView) shown.requireView().findViewById(R.id.dialog_message)).getText().toString());
        Notification read = ASApi.getApi(app()).getNotifications().blockingFirst()[0];
        assertFalse(read.isNew());
    }
}
