/*
 * Each test signs in via ownerAtHome, opens the configuration-file screen, confirms the dialog
 * tagged "confirm_dialog", and then checks either the next started intent or the cloud's list of
 * files awaiting acceptance.
 */
package com.mivilia.e_tech.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.ConfigurationFileActivity;
import com.mivilia.e_tech.activity.LinkHomeDownloadActivity;
import com.mivilia.e_tech.core.api.ETApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Configuration files pushed by the installer: accept, reject, restore. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationFileTest extends SettingsTestBase {

    @Test
    public void acceptingAPushedFileOpensItsDownload() {
        ownerAtHome();
        ConfigurationFileActivity files = start(ConfigurationFileActivity.class);
        ViewGroup list = files.findViewById(R.id.container);
        // Exactly one pushed file is expected, so index 0 is that file.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        click(dialog(files, "confirm_dialog"), R.id.positive);

        Intent download = nextStarted(files);
        assertEquals(LinkHomeDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The file travels as JSON under "extra_config"; the houseId 2 check ties it to the
        // signed-in house.
        assertTrue(download.getStringExtra("extra_config").contains("\"houseId\":2"));
    }

    @Test
    public void rejectingAPushedFileRemovesItFromTheCloudAndTheList() {
        ETApi api = ownerAtHome();
        ConfigurationFileActivity files = start(ConfigurationFileActivity.class);
        ViewGroup list = files.findViewById(R.id.container);
        // A long click asks to reject the file, while the plain click in the first test asks to
        // accept it.
        list.getChildAt(0).performLongClick();
        click(dialog(files, "confirm_dialog"), R.id.positive);

        // The cloud is queried through the api that ownerAtHome returned; an empty array means the
        // rejection reached it.
        assertEquals(0, api.getToBeAcceptedConfigFile(2).blockingFirst().length);
        assertEquals(View.VISIBLE, files.findViewById(R.id.tips).getVisibility());
    }

    @Test
    public void restoringReloadsTheLatestFile() {
        ownerAtHome();
        ConfigurationFileActivity files = start(ConfigurationFileActivity.class);
        tap(files.findViewById(R.id.btn_restore));
        click(dialog(files, "confirm_dialog"), R.id.positive);

        Intent download = nextStarted(files);
        assertEquals(LinkHomeDownloadActivity.class.getName(), download.getComponent().getClassName());
        // Restore opens the same download screen as accept, told apart only by this extra; its
        // default of false makes a missing extra fail.
        assertTrue(download.getBooleanExtra("extra_is_restore", false));
    }
}
