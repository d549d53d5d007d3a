package com.mivilia.e_tech.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.NotificationsActivity;
import com.mivilia.e_tech.aftersales.activity.MessageActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification centre: broadcasts, after-sales notifications and the house's alerts together. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends SettingsTestBase {

    /** The row the list shows at this position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void theCentreListsEveryKindAndOpensANotification() throws Exception {
        JsonObject seed = seed();
        // A notification with no service conversation opens in the dialog.
        seed.getAsJsonObject("store").getAsJsonObject("notifications").getAsJsonArray("1").get(0)
                .getAsJsonObject().addProperty("serviceId", 0);
        startServer(seed);
        ownerAtHome();

        NotificationsActivity centre = start(NotificationsActivity.class);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first: the store broadcast, the service notification, then the water leak alert.
        assertEquals("Water leak", ((TextView) row(list, 2).findViewById(R.id.title)).getText().toString());

        row(list, 1).performClick();
        idle();
        DialogFragment shown = dialog(centre, "notification");
        assertNotNull(shown);
        assertEquals("Your repair visit is on Friday.",
                ((TextView) shown.requireView().findViewById(R.id.dialog_message)).getText().toString());
        Notification read = ASApi.getApi(app()).getNotifications().blockingFirst()[0];
        assertFalse(read.isNew());
    }

    @Test
    public void theListShowsItsRows() {
        ownerAtHome();
        RecyclerView list = start(NotificationsActivity.class).findViewById(R.id.recyclerView);

        // Rows wrap their content: all three are laid out in the list, each with a height of its own.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertTrue(row.isShown());
            assertTrue(row.getHeight() > 0 && row.getHeight() < list.getHeight());
        }
    }

    @Test
    public void aServiceNotificationListsTheBrandsServices() {
        ownerAtHome();
        NotificationsActivity centre = start(NotificationsActivity.class);
        row(centre.findViewById(R.id.recyclerView), 1).performClick();
        idle();

        MessageActivity services = start(MessageActivity.class, nextStarted(centre));
        assertEquals("E-Tech care\nInstallation and repair",
                ((TextView) row(services.findViewById(R.id.recyclerView), 0)).getText().toString());
    }
}
