package com.mivilia.e_tech.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mivilia.e_tech.activity.SignInTestBase;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The owner of the seeded "Sea View Apartment" (house 2) signed in, with the home's configuration stored. */
public abstract class SettingsTestBase extends SignInTestBase {

    /** A screen started as the given intent (null: plainly) starts it, and run till it is idle. */
    protected <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        ActivityController<T> controller = phone.controller(screen, intent);
        idle();
        return controller;
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return controller(screen, intent).get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected ETApi ownerAtHome() {
        signIn("+86", "13800000001");
        ETApi api = ETApi.getApi(app());
        Prefs prefs = Prefs.get(app());
        prefs.setHouses(api.getUserHouses().blockingFirst());
        api.updateCurHouseId(2);
        ConfigFile latest = api.getLatestConfigFile(2).blockingFirst();
        prefs.setConfiguration(2, api.downloadConfigFile(latest.getFilePath()).blockingFirst());
        return api;
    }

    /** The house's user with this id, as the cloud now has it. */
    protected static User cloudUser(ETApi api, long userId) {
        for (User user : api.getUserAccess().blockingFirst()) {
            if (user.getUserId() == userId) return user;
        }
        return null;
    }

    /** A tap; then the main looper runs, which also lets the next ButterKnife click through. */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The first check box under a view (a row's toggle). */
    protected static CheckBox toggleIn(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = toggleIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
