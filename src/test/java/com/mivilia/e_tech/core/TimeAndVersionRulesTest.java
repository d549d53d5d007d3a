/*
 * Checks pure helpers: StringUtils version comparison, TimeUtils month-day parsing and int-array
 * text round trips, and the text SceneAutomationConflict shows for a language.
 */
package com.mivilia.e_tech.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mivilia.e_tech.core.domain.SceneAutomationConflict;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.utils.TimeUtils;

import org.junit.Test;

/** Version comparison (app update check) and the time rules of automations. */
public class TimeAndVersionRulesTest {

    @Test
    public void versionNamesCompareNumericallyPartByPart() {
        // Parts compare as numbers, not as text: 7 < 10, though "7" sorts after "1" as a string.
        assertTrue(StringUtils.compareVersionNames("2.7.0", "2.10.0") < 0);
        assertTrue(StringUtils.compareVersionNames("2.7.1", "2.7") > 0);
        assertEquals(0, StringUtils.compareVersionNames("2.7", "2.7.0"));
    }

    @Test
    public void repeatDatesAndWeekDays() {
        // Dates are "month-day" strings: March 15 comes before April 1.
        assertTrue(TimeUtils.fromStr("3-15").before(TimeUtils.fromStr("4-1")));
        assertEquals(3, TimeUtils.getMonthInDate("3-15"));
        assertEquals(15, TimeUtils.getDayInDate("3-15"));
        // Encoding and then decoding an int array gives back the same values in the same order.
        assertArrayEquals(new int[]{1, 3, 7}, TimeUtils.stringToIntArray(TimeUtils.intArrayToString(new int[]{1, 3, 7})));
    }

    @Test
    public void conflictDescriptionShowsSceneAndTime() {
        SceneAutomationConflict conflict = new Gson().fromJson(
                "{scene:{sceneInfo:{name_en_US:'Evening',name_zh_CN:'晚上'}},action:{hour:8,minute:5}}",
                SceneAutomationConflict.class);
        // The "en" name is picked, and hour and minute are padded to two digits: 8 and 5 become
        // "08:05".
        assertEquals("Evening / 08:05", conflict.getDesc("en"));
    }
}
