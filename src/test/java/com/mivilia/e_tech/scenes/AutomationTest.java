package com.mivilia.e_tech.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.control.HomeControlHarness;
import com.mivilia.e_tech.activity.AutomationActivity;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Automation;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.service.SignedInHouse;
import com.mivilia.e_tech.widget.AutomationCard;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Scene automations of the whole home: switching one on at the time and on a day of another one that
 * runs a related scene (one that drives the same lights) shows the conflict; on other days it is
 * saved to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest {
    @Rule
    public final SignedInHouse house = new SignedInHouse();
    private ETApi api;

    @Before
    public void signIn() {
        house.owner();
        api = ETApi.getApi(RuntimeEnvironment.getApplication());
        house.prefs.setHouses(api.getUserHouses().blockingFirst());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** A whole-home scene automation made on the stand-in, as AutomationActivity makes one. */
    private void newSceneAutomation(boolean enabled, String weekDays, long sceneId) {
        JsonObject action = new JsonObject();
        action.addProperty("hour", 8);
        action.addProperty("minute", 0);
        action.addProperty("sceneId", sceneId);
        action.addProperty("config", "onOff:1");
        JsonArray actions = new JsonArray();
        actions.add(action);
        JsonObject auto = new JsonObject();
        auto.addProperty("showType", "scenes");
        auto.addProperty("isEnabled", enabled);
        auto.addProperty("weekDays", weekDays);
        auto.addProperty("roomId", 0);
        auto.addProperty("startDate", "1-1");
        auto.addProperty("endDate", "12-31");
        auto.addProperty("houseId", 2);
        auto.add("actions", actions);
        JsonObject cmd = new JsonObject();
        cmd.addProperty("category", "automation");
        cmd.addProperty("action", "new");
        cmd.add("autoData", auto);
        api.runCmd(cmd).blockingFirst();
    }

    private Configuration downloadConfiguration() {
        ConfigFile file = api.getLatestConfigFile(2).blockingFirst();
        return api.downloadConfigFile(file.getFilePath()).blockingFirst();
    }

    /** Opens the screen on the whole home and switches the second (disabled) scene automation on. */
    private ActivityController<AutomationActivity> switchOnSecondAutomation() {
        Prefs prefs = house.prefs;
        prefs.setConfiguration(2, downloadConfiguration());
        Configuration.newInstance(RuntimeEnvironment.getApplication());
        ActivityController<AutomationActivity> screen = house.controller(AutomationActivity.class, null);
        AutomationActivity activity = screen.get();
        ViewGroup cards = activity.findViewById(R.id.scene_auto_container);
        assertEquals(2, cards.getChildCount());
        AutomationCard second = (AutomationCard) cards.getChildAt(1);
        second.findViewById(R.id.toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void deviceTimerSavedOnReadsBackOnWhenTheScreenIsReopened() {
        Prefs prefs = house.prefs;
        prefs.setConfiguration(2, downloadConfiguration());
        Configuration.newInstance(RuntimeEnvironment.getApplication());
        AutomationActivity activity = house.start(AutomationActivity.class);
        // the whole home's devices are the fresh-air unit and the door lock, a general switch (the "others" choice)
        activity.findViewById(R.id.device_auto_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View others = HomeControlHarness.findText(((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("device_select")).requireView(), activity.getString(R.string.others));
        while (others.findViewById(R.id.icon) == null) others = (android.view.View) others.getParent();
        others.findViewById(R.id.icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup cards = activity.findViewById(R.id.device_auto_container);
        AutomationCard card = (AutomationCard) cards.getChildAt(0);
        card.findViewById(R.id.tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the new action starts "off"; the user turns its on/off wheel to "on"
        ((ViewGroup) card.findViewById(R.id.action_container)).getChildAt(0).findViewById(R.id.wheel_1).performClick();
        shadowOf(activity).clickMenuItem(R.id.save);
        shadowOf(Looper.getMainLooper()).idle();
        activity.finish();

        AutomationActivity reopened = house.start(AutomationActivity.class);
        AutomationCard saved = (AutomationCard) ((ViewGroup) reopened.findViewById(R.id.device_auto_container)).getChildAt(0);
        assertEquals(reopened.getString(R.string.light_action_time, "Door lock", reopened.getString(R.string.on), "00:00"),
                saved.getActionsDesc());
    }

    @Test
    public void switchingOnAClashingAutomationShowsTheConflict() {
        newSceneAutomation(true, "1,3", 301);   // "Welcome" at 08:00 on Monday and Wednesday
        newSceneAutomation(false, "3,5", 302);  // "Leave" (same lights) at 08:00 on Wednesday and Friday

        ActivityController<AutomationActivity> screen = switchOnSecondAutomation();

        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("conflict_dialog"));
        // turned while it shows, the rebuilt dialog has no conflict to tell of and closes
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("conflict_dialog"));
    }

    @Test
    public void automationOnOtherDaysIsSwitchedOnAndSaved() {
        newSceneAutomation(true, "1,3", 301);
        newSceneAutomation(false, "2,4", 302);  // no day in common

        AutomationActivity activity = switchOnSecondAutomation().get();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("conflict_dialog"));

        shadowOf(activity).clickMenuItem(R.id.save);
        boolean leaveEnabled = false;
        for (Automation auto : downloadConfiguration().getAutomations())
            if ("2,4".equals(auto.getWeekDays())) leaveEnabled = auto.isEnabled();
        assertTrue(leaveEnabled);
    }
}
