/*
 * Exercises Prefs' per-house storage on the Robolectric application: removing a house, deciding
 * demo mode from the house list, and keeping widget choices per current house. setUp clears Prefs
 * before each test, so nothing stored by one test reaches the next. Houses and scenes are built
 * from short JSON strings with Gson, so only the fields each rule needs are set.
 */
package com.mivilia.e_tech.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mivilia.e_tech.core.app.LocaleShowInWidget;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.domain.Scene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-house settings kept on the phone: scene order, widget choices, house removal, demo mode. */
@RunWith(RobolectricTestRunner.class)
public class PrefsRulesTest {

    private Prefs prefs;

    @Before
    public void setUp() {
        prefs = Prefs.get(RuntimeEnvironment.getApplication());
        prefs.clear();
    }

    /**
     * Gson's lenient parsing accepts the unquoted keys, and fields missing from the JSON keep
     * their defaults.
     */
    private static House[] houses(String json) {
        return new Gson().fromJson(json, House[].class);
    }

    @Test
    public void removingAHouseClearsOnlyItsKeysAndMovesTheCurrentHouse() {
        // Both houses get keys for the same room id 3, so the checks below show that removal is by
        // house, not by room.
        prefs.setHouses(houses("[{id:1},{id:12}]"));
        prefs.setCurHouseId(1);
        prefs.setScenesOrder(1, 3, new long[]{7, 3});
        prefs.setScenesOrder(12, 3, new long[]{5});
        prefs.setRoomBgPath(1, 3, "/bg/a.jpg");
        prefs.setRoomBgPath(12, 3, "/bg/b.jpg");
        prefs.setConfiguration(1, new Configuration());
        prefs.setConfigVersion(1, "v1");

        prefs.removeHouse(1);

        assertNull(prefs.getScenesOrder(1, 3));
        assertNull(prefs.getRoomBgPath(1, 3));
        assertNull(prefs.getConfiguration(1));
        assertNull(prefs.getConfigVersion(1));
        assertArrayEquals(new long[]{5}, prefs.getScenesOrder(12, 3));
        assertEquals("/bg/b.jpg", prefs.getRoomBgPath(12, 3));
        assertEquals(1, prefs.getHouses().length);
        // Removing the current house makes the remaining house 12 current.
        assertEquals(12, prefs.getCurHouseId());

        prefs.removeHouse(12);
        // With no house left, the current house id becomes -1.
        assertEquals(-1, prefs.getCurHouseId());
    }

    @Test
    public void demoModeOnlyWithASingleDemoHouse() {
        prefs.setHouses(houses("[{id:1,isDemo:true}]"));
        assertTrue(prefs.isDemoMode());
        // A demo house counts as demo mode only when it is the sole house. Adding house 2 turns
        // demo mode off.
        prefs.setHouses(houses("[{id:1,isDemo:true},{id:2}]"));
        assertFalse(prefs.isDemoMode());
    }

    @Test
    public void widgetChoicesOfPresetScenesAreKeptPerHouse() {
        // A preset scene: createdById 0 and showInWidgets false, so by default it is not shown in
        // widgets.
        Scene preset = new Gson().fromJson("{sceneId:3,sceneInfo:{sceneId:3,createdById:0,showInWidgets:false}}", Scene.class);
        prefs.setCurHouseId(1);
        LocaleShowInWidget choices = prefs.getLocaleShowInWidget();
        assertFalse(choices.isShowInWidget(preset));
        choices.setShow(3, true);
        // Stores the changed choices for the current house 1.
        prefs.setLocalShowInWidget(choices);

        assertTrue(prefs.getLocaleShowInWidget().isShowInWidget(preset));
        prefs.setCurHouseId(2);
        // House 2 has no stored choice, so the preset falls back to hidden.
        assertFalse(prefs.getLocaleShowInWidget().isShowInWidget(preset));
        // A house without stored choices still gets a choices object, never null.
        assertNotNull(prefs.getLocaleShowInWidget());
    }
}
