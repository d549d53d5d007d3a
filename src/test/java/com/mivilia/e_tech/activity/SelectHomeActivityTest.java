/*
 * Checks that tapping another home on the home-selection screen makes that house current and
 * downloads its configuration. The seed gets a third house before the server starts, so the server
 * must start from the edited seed. After sign-in, house 2 is pinned as current, so the new house 3
 * is the one to switch to. The configuration is checked before and after the tap, to tie it to the
 * click.
 */
package com.mivilia.e_tech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.widget.HomeCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switching the current home among the user's homes. */
@RunWith(RobolectricTestRunner.class)
public class SelectHomeActivityTest extends SignInTestBase {

    @Test
    public void tappingAnotherHomeMakesItCurrentAndDownloadsItsConfiguration() throws Exception {
        JsonObject seed = seed();
        JsonArray houses = seed.getAsJsonArray("houses");
        // deepCopy keeps the id and name edits below off the second house still in the array.
        JsonObject second = houses.get(1).getAsJsonObject().deepCopy();
        second.addProperty("id", 3);
        second.addProperty("displayName_en_US", "Hill House");
        second.addProperty("gatewayId", "GW0000D4E5F6");
        // The copy leaves out the pendingConfiguration it would otherwise inherit from the house
        // it was copied from.
        second.remove("pendingConfiguration");
        houses.add(second);
        // The server sees the seed only here, so every seed edit has to come before this call.
        startServer(seed);

        signIn("+86", "13800000001");
        // With house 2 current, the card for house 3 is not the selected home before the tap.
        ETApi.getApi(RuntimeEnvironment.getApplication()).updateCurHouseId(2);
        SelectHomeActivity select = Robolectric.buildActivity(SelectHomeActivity.class).setup().get();
        LinearLayout cards = select.findViewById(R.id.container);
        // The signed-in user's homes give two cards, and index 1 is the added house 3.
        assertEquals(2, cards.getChildCount());

        HomeCard hill = (HomeCard) cards.getChildAt(1);
        assertEquals(3, hill.getHouse().getId());
        Prefs prefs = Prefs.get(select);
        // Null before the tap shows that the configuration comes from the click, not from sign-in.
        assertNull(prefs.getConfiguration(3));
        hill.performClick();

        assertEquals(3, prefs.getCurHouseId());
        assertNotNull(prefs.getConfiguration(3));
    }
}
