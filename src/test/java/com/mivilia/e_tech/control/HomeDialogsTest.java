/*
 * These tests show the music and fresh-air dialogs directly with show(fm, tag) on a bare
 * AppCompatActivity, and each then finds its dialog through shown(tag). The music and purify tests
 * check decimal text in the cloud. The humidify test connects the gateway, reads hex bytes from
 * it, and reopens its dialog to check what the dialog picks up from the unit.
 */
package com.mivilia.e_tech.control;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.fragment.FreshAirControlFragment;
import com.mivilia.e_tech.fragment.FreshAirSelectFragment;
import com.mivilia.e_tech.fragment.MusicControlFragment;
import com.mivilia.e_tech.widget.SwitchBarItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home screen's music and fresh-air dialogs, shown the way MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    private final HomeControlHarness h = new HomeControlHarness();
    private ActivityController<AppCompatActivity> controller;
    /**
     * This is the fragment manager of the host activity, and every dialog in these tests is shown
     * and looked up through it.
     */
    private FragmentManager fm;

    @Before
    public void setUp() throws Exception {
        h.signIn();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().setTheme(R.style.AppTheme);
        fm = controller.get().getSupportFragmentManager();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        h.tearDown();
    }

    private View shown(String tag) throws Exception {
        // show only queues the transaction. The wait runs the main looper until the fragment is
        // there and has a view.
        h.waitFor(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) fm.findFragmentByTag(tag)).getView();
    }

    @Test
    public void musicNextGoesToTheSpeakersOfTheChosenRoomsThroughTheCloud() throws Exception {
        // Nothing about the dialog is checked before shown returns, because the show has not yet
        // run.
        MusicControlFragment.newInstance().show(fm, "music_control");
        View dialog = shown("music_control");

        ViewGroup sources = dialog.findViewById(R.id.switch_bar);
        // Every child of the switch bar is cast to SwitchBarItem and compared by its text. Only
        // the one reading "Radio" is clicked.
        for (int i = 0; i < sources.getChildCount(); i++) {
            if ("Radio".equals(((SwitchBarItem) sources.getChildAt(i)).getText())) sources.getChildAt(i).performClick();
        }
        ((ViewGroup) HomeControlHarness.findText(dialog, "Living room").getParent()).findViewById(R.id.checkbox).performClick();
        h.waitFor(() -> "1".equals(h.cloudValue("6/0/1")));   // the living room's speaker is switched to the source
        // The living room is ticked and the wait for its speaker has passed first, so the "next"
        // command has a chosen room to go to.
        dialog.findViewById(R.id.fwd).performClick();

        h.waitFor(() -> "1".equals(h.cloudValue("6/0/8")));   // its "next" address
    }

    @Test
    public void freshAirChosenFromTheListTakesItsModeThroughTheCloud() throws Exception {
        Device freshAir = null;
        // freshAir stays null unless the house's devices include id 2107.
        for (Device d : Configuration.getInstance(h.app).getHouseDevices()) if (d.getDeviceInfo().getDeviceId() == 2107) freshAir = d;
        FreshAirSelectFragment select = FreshAirSelectFragment.newInstance(new Device[]{freshAir});
        // The listener opens the control dialog for whichever device the list hands back.
        select.setListener(device -> FreshAirControlFragment.newInstance(device.getDeviceInfo().getDeviceId(), true).show(fm, "fresh_air_control"));
        select.show(fm, "device_select");
        // Tapping the icon beside the "Fresh air" label is what fires the listener.
        HomeControlHarness.tapLabeled(shown("device_select"), "Fresh air");

        View dialog = shown("fresh_air_control");
        dialog.findViewById(R.id.purify).performClick();

        // Purify arrives in the cloud as the decimal "1" on the mode address 3/1/1.
        h.waitFor(() -> "1".equals(h.cloudValue("3/1/1")));
    }

    @Test
    public void humidifyTargetGoesToTheGatewaysHumidificationAddress() throws Exception {
        h.connectGateway();
        long freshAir = 2107;
        FreshAirControlFragment.newInstance(freshAir, true).show(fm, "fresh_air_control");
        shown("fresh_air_control").findViewById(R.id.humidify).performClick();
        h.waitFor(() -> "03".equals(h.gateway.value("3/1/1")));   // the unit reports humidify (3)
        ((DialogFragment) fm.findFragmentByTag("fresh_air_control")).dismiss();
        // The old dialog must be gone before one is shown again under the same tag, or shown could
        // return the old view.
        h.waitFor(() -> fm.findFragmentByTag("fresh_air_control") == null);

        // reopened, the pop-up takes the unit's mode and shows its humidity target
        FreshAirControlFragment.newInstance(freshAir, true).show(fm, "fresh_air_control");
        View dialog = shown("fresh_air_control");
        h.waitFor(() -> ((CompoundButton) dialog.findViewById(R.id.humidify)).isChecked());
        // The dehumidification value is kept from before the click, to show that plus leaves that
        // address alone.
        String dehumidification = h.gateway.value("3/0/4");
        dialog.findViewById(R.id.humid).findViewById(R.id.plus).performClick();

        // This only waits for some value; the new target itself is not compared.
        h.waitFor(() -> h.gateway.value("3/0/3") != null);   // the new target, on the humidification address
        assertEquals(dehumidification, h.gateway.value("3/0/4"));
    }
}
