/*
 * Tests a configuration pushed to the signed-in owner's home. The user's houses are stored and
 * house 2 made current. A ConfigurationPushMsg then raises a confirm dialog on an ordinary screen,
 * and accepting it opens LinkHomeDownloadActivity with the configuration. That screen leaves
 * nothing pending on the server, stores the latest file path as the version and the rooms in
 * Prefs, then starts MainActivity.
 */
package com.mivilia.e_tech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.event.ConfigurationPushMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A configuration pushed to the home: the prompt on any screen, then applying and storing it. */
@RunWith(RobolectricTestRunner.class)
public class HomeConfigurationTest extends SignInTestBase {

    @Test
    public void pushedConfigurationIsAppliedDownloadedAndStored() {
        signIn("+86", "13800000001");
        ETApi api = ETApi.getApi(RuntimeEnvironment.getApplication());
        Prefs prefs = Prefs.get(RuntimeEnvironment.getApplication());
        // Stores the user's houses and makes house 2 current, the house the pushed message below
        // names.
        prefs.setHouses(api.getUserHouses().blockingFirst());
        api.updateCurHouseId(2);

        Intent doc = new Intent(RuntimeEnvironment.getApplication(), TosActivity.class)
                .putExtra("extra_doc_Type", DocType.TERMS_OF_SERVICE.name());
        TosActivity screen = Robolectric.buildActivity(TosActivity.class, doc).setup().get();
        EventBus.getDefault().post(new ConfigurationPushMsg(7, 2, "Sea View Apartment"));
        DialogFragment prompt = dialog(screen, "confirm_dialog");
        assertNotNull(prompt);
        click(prompt, R.id.positive);

        Intent download = nextStarted(screen);
        assertEquals(LinkHomeDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The download screen receives the configuration as the EXTRA_CONFIG string extra and is
        // built from this very intent.
        assertNotNull(download.getStringExtra(LinkHomeDownloadActivity.EXTRA_CONFIG));
        LinkHomeDownloadActivity home = Robolectric.buildActivity(LinkHomeDownloadActivity.class, download).setup().get();

        // An empty to-be-accepted list shows the download screen accepted the pushed file on the
        // server.
        assertEquals(0, api.getToBeAcceptedConfigFile(2).blockingFirst().length);
        ConfigFile latest = api.getLatestConfigFile(2).blockingFirst();
        // The stored version for house 2 is the latest file's path.
        assertEquals(latest.getFilePath(), prefs.getConfigVersion(2));
        String bedroom = null;
        for (Room room : prefs.getConfiguration(2).getRooms()) {
            // Room 22's English name shows the stored rooms are the downloaded ones, not only the
            // version string.
            if (room.getId() == 22) bedroom = room.getName("en");
        }
        assertEquals("Master bedroom", bedroom);
        assertEquals(MainActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
