package com.mivilia.e_tech.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.HomeSettingActivity;
import com.mivilia.e_tech.activity.PrivacyModeActivity;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.gateway.StandInGateway;

/** Privacy mode, opened from home settings: the house's stand-in gateway confirms it, then the cloud is told. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyModeTest extends SettingsTestBase {

    private StandInGateway gateway;

    @After
    public void closeGateway() {
        if (gateway != null) gateway.close();
    }

    /** Runs the main looper and the gateway worker's queued intents until the condition holds. */
    private static void runGatewayWorkUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
                Robolectric.buildIntentService(GWIntentService.class, i).create().handleIntent();
            }
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    @Test
    public void privacyModeGoesOnAtTheGatewayAndThenInTheCloud() throws Exception {
        ETApi api = ownerAtHome();
        gateway = new StandInGateway("GW0000A1B2C3", "etech-a1b2c3", "gw-7f3k9q")
                .start(StandInGateway.TLS_PORT, StandInGateway.DISCOVERY_PORT);
        GWIntentService.startLogin(app(), "127.0.0.1", "etech-a1b2c3", "gw-7f3k9q");
        runGatewayWorkUntil(() -> TcpClientConnector.getInstance().isConnect());

        HomeSettingActivity home = start(HomeSettingActivity.class);
        tap(home.findViewById(R.id.gtv_privacy_mode));
        PrivacyModeActivity privacy = start(PrivacyModeActivity.class, nextStarted(home));
        TextView state = privacy.findViewById(R.id.giv_privacy_mode).findViewById(R.id.info);
        runGatewayWorkUntil(() -> "Off".contentEquals(state.getText()));   // the gateway's answer to the screen's check

        tap(privacy.findViewById(R.id.btn_privacy_mode));
        click(dialog(privacy, "confirm_dialog"), R.id.positive);

        runGatewayWorkUntil(() -> "On".contentEquals(state.getText()));
        assertTrue(gateway.isPrivacyOn());
        assertTrue(api.getHouse().blockingFirst().isPrivacyMode());
        assertEquals("Turn off privacy mode", ((TextView) privacy.findViewById(R.id.btn_privacy_mode)).getText().toString());
    }
}
