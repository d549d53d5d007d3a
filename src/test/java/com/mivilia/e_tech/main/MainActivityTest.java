/*
 * Starts MainActivity under Robolectric beside the local cloud server and gateway that the
 * StandIns rule sets up and takes down for each test. Most tests sign the seed's owner in, then
 * start the screen, optionally with a deep-link intent. StandIns.waitFor runs the main looper
 * until a view, text, toast or started intent shows up. Answers from the cloud arrive on other
 * threads, so a single idle pass is not enough.
 */
package com.mivilia.e_tech.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.mivilia.e_tech.FreshPhone;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.MainActivity;
import com.mivilia.e_tech.aftersales.activity.ProductActivity;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.widget.FlatButton2;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's start paths against the cloud and gateway stand-ins on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A JUnit rule, so its setup runs before each test and its teardown after it.
     */
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void loggedInWithALinkedHouseShowsTheHomePageWithItsRooms() throws Exception {
        // Sign-in happens before the screen starts, so MainActivity takes the signed-in path.
        standIns.signInOwner();
        MainActivity main = standIns.start(MainActivity.class, null);

        // Rooms show only after the cloud answers, so the test waits for "Bedroom" before checking
        // the rest.
        StandIns.waitFor(() -> StandIns.texts(main.getWindow().getDecorView()).contains("Bedroom"));
        assertTrue(StandIns.texts(main.getWindow().getDecorView()).contains("Living room"));
        // The app picked house 2 itself. signInOwner leaves the house choice to the app.
        assertEquals(2, Prefs.get(main).getCurHouseId());
        assertFalse(main.findViewById(R.id.welcome_block).isShown());
        assertFalse(main.findViewById(R.id.progress).isShown());
    }

    /** The home page's fresh-air button opens the house's fresh-air unit, titled with its name, with the air's readings. */
    @Test
    public void freshAirButtonOpensTheUnitWithTheAirsReadings() throws Exception {
        standIns.signInOwner();
        MainActivity main = standIns.start(MainActivity.class, null);

        // Action buttons are built after the configuration loads, so the button found by its
        // fresh-air label is waited for.
        View button = StandIns.waitFor(() -> labelled(main.findViewById(R.id.action_buttons), main.getString(R.string.fresh_air)));
        // The click goes to the inner flat_btn view, not to the FlatButton2 container.
        button.findViewById(R.id.flat_btn).performClick();
        // Gives null until the fragment tagged "fresh_air_control" exists and has a view. waitFor
        // keeps trying until then.
        View dialog = StandIns.waitFor(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("fresh_air_control");
            return shown == null ? null : shown.getView();
        });

        assertEquals("Fresh air", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // Readings arrive after the dialog shows, so the temperature text is waited for. The
        // humidity reading is then checked directly.
        StandIns.waitFor(() -> "24.3°C".contentEquals(((TextView) dialog.findViewById(R.id.tv_temperature)).getText()));
        assertEquals("48.1%", ((TextView) dialog.findViewById(R.id.tv_humidity)).getText().toString());
    }

    /** The flat button (FlatButton2) inside root whose label is this text, or null. */
    private static View labelled(View root, String label) {
        // Searches depth first, parent before children and children in order, and returns the
        // first match. contentEquals compares the label's CharSequence without making a String
        // first.
        if (root instanceof FlatButton2 && label.contentEquals(((TextView) root.findViewById(R.id.label)).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = labelled(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        // Null when nothing below root matches.
        return null;
    }

    /** A house list that cannot be had is told, and asked for again when the screen comes back. */
    @Test
    public void failedHouseListIsAskedForAgainWhenTheScreenReturns() throws Exception {
        standIns.signInOwner();
        // With the server stopped before the screen starts, the house list fails and the
        // failed_to_download_config toast shows.
        standIns.server.stop();
        ActivityController<MainActivity> screen = standIns.controller(MainActivity.class, null);
        MainActivity main = screen.get();
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null && main.getString(R.string.failed_to_download_config)
                .contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText()));

        // Restarts the server with the seed and signs in again, then pauses and resumes the same
        // screen. The rooms appearing shows the list was asked for again.
        standIns.startServer(FreshPhone.seed());
        standIns.signInOwner();
        screen.pause().resume();
        StandIns.waitFor(() -> StandIns.texts(main.getWindow().getDecorView()).contains("Bedroom"));
        assertEquals(2, Prefs.get(main).getCurHouseId());
    }

    @Test
    public void productLinkOpensTheProduct() throws Exception {
        standIns.signInOwner();
        // The deep link names product 11.
        standIns.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("etech://open/share/1/productId/11")));

        // Waits for an intent that starts ProductActivity, then starts that screen itself with the
        // intent to check the product's name.
        Intent opened = StandIns.waitFor(() -> standIns.nextStarted(ProductActivity.class));
        ProductActivity product = standIns.start(ProductActivity.class, opened);
        assertEquals("Smart switch", ((TextView) product.findViewById(R.id.name)).getText().toString());
    }

    /** A link opens its product once: a later configuration update leaves it; an id that is no number opens nothing. */
    @Test
    public void productLinkOpensOnceAndABadIdOpensNothing() throws Exception {
        standIns.signInOwner();
        standIns.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("etech://open/share/1/productId/11")));
        StandIns.waitFor(() -> standIns.nextStarted(ProductActivity.class));

        // A configuration update after the product opened must not open it again.
        EventBus.getDefault().post(new ConfigurationUpdateMsg(2));
        // A second screen gets a link whose id "abc" is not a number. Once rooms show, no
        // ProductActivity start is queued from either cause.
        MainActivity main = standIns.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("etech://open/share/1/productId/abc")));
        StandIns.waitFor(() -> StandIns.texts(main.getWindow().getDecorView()).contains("Bedroom"));
        assertNull(standIns.nextStarted(ProductActivity.class));
    }

    @Test
    public void linkToAProductOffSaleTurnsToTheStore() throws Exception {
        standIns.signInOwner();
        // Product 12 cannot be sold. The pager moves to item 1 and a product_not_available toast
        // shows, with no product screen started.
        MainActivity main = standIns.start(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("etech://open/share/1/productId/12")));

        ViewPager2 pager = main.findViewById(R.id.pager);
        StandIns.waitFor(() -> pager.getCurrentItem() == 1);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(main.getString(R.string.product_not_available), toast.getText().toString());
        assertNull(standIns.nextStarted(ProductActivity.class));
    }

    /** Signed out, the toolbar's icons (settings needs the signed-in page) stay hidden with that page. */
    @Test
    public void welcomeScreenShowsNoSettingsIcon() {
        // No sign-in, so the welcome screen shows. Idling the looper lets pending layout and posts
        // run before visibility is checked.
        MainActivity main = standIns.start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.findViewById(R.id.welcome_block).isShown());
        assertFalse(main.findViewById(R.id.settings).isShown());
    }

    @Test
    public void denyingTheTermsAsksBeforeQuitting() {
        MainActivity main = standIns.start(MainActivity.class, null);

        // Denying the terms opens a dialog. Its positive button closes the dialog and keeps the
        // screen open.
        main.findViewById(R.id.btn_deny).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // check again
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        // A second denial, then the negative button, finishes the activity.
        main.findViewById(R.id.btn_deny).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // quit
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
