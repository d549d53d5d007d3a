package com.mivilia.e_tech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** App update: the check on every screen, the update dialog, and the download and install in About. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends SignInTestBase {

    /**
     * Puts a release with the given version first in appReleases and restarts the server with that
     * seed, so later checks see it; force becomes forceUpgrade. The download URL is derived from
     * the version, e.g. 2.8.0 gives files/apk/app-2.8.0.apk.
     */
    private void release(String version, boolean force) throws Exception {
        JsonObject seed = seed();
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("forceUpgrade", force);
        release.addProperty("changeLog", "Faster scenes.");
        release.addProperty("downloadUrl", "files/apk/app-" + version + ".apk");
        JsonArray releases = seed.getAsJsonArray("appReleases");
        JsonArray newest = new JsonArray();
        newest.add(release);
        // addAll keeps the seeded releases after the new one, so the new release stays element 0.
        newest.addAll(releases);
        seed.add("appReleases", newest);
        startServer(seed);
    }

    /**
     * LoginActivity only serves as an ordinary screen here, since the update check is expected on
     * every one.
     */
    private static LoginActivity anyScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void forcedUpgradeOnAnyScreenLeadsToDownloadAndInstall() throws Exception {
        release("2.8.0", true);
        signIn("+86", "13800000001");
        LoginActivity screen = anyScreen();
        DialogFragment update = dialog(screen, "update_dialog");
        assertNotNull(update);
        // A forced update cannot be cancelled and hides its negative button, leaving positive as
        // the only way on.
        assertFalse(update.isCancelable());
        assertEquals(View.GONE, update.requireView().findViewById(R.id.negative).getVisibility());
        click(update, R.id.positive);

        // Positive starts AboutActivity carrying the release's downloadUrl as extra_download_url.
        // Building About from that intent leads to an ACTION_VIEW intent with the APK MIME type
        // whose data ends in the file name.
        Intent about = nextStarted(screen);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("files/apk/app-2.8.0.apk", about.getStringExtra("extra_download_url"));
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();

        Intent install = nextStarted(aboutActivity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("app-2.8.0.apk"));
    }

    @Test
    public void optionalUpdateIsOnlyOfferedWhenAsked() throws Exception {
        release("2.8.0", false);
        signIn("+86", "13800000001");
        LoginActivity screen = anyScreen();
        // A non-forced release raises no dialog by itself; it is offered only after btn_update in
        // About, as confirm_dialog.
        assertNull(dialog(screen, "update_dialog"));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_update).performClick();
        DialogFragment offer = dialog(about, "confirm_dialog");
        assertNotNull(offer);
    }

    @Test
    public void checkingOnTheNewestVersionDisablesTheButton() {
        // With the unmodified seed the check finds nothing newer: it toasts newest_version and
        // disables the button.
        signIn("+86", "13800000001");
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        Button button = controller.get().findViewById(R.id.btn_update);
        button.performClick();
        assertEquals(controller.get().getString(R.string.newest_version),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(button.isEnabled());
    }
}
