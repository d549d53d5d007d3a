package com.mivilia.e_tech.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.ConfigurationFileActivity;
import com.mivilia.e_tech.activity.HomeSettingActivity;
import com.mivilia.e_tech.activity.LanguageActivity;
import com.mivilia.e_tech.activity.MainActivity;
import com.mivilia.e_tech.activity.MaintenanceServiceActivity;
import com.mivilia.e_tech.activity.PermissionsActivity;
import com.mivilia.e_tech.activity.PrivacyModeActivity;
import com.mivilia.e_tech.activity.ScenesInWidgetsActivity;
import com.mivilia.e_tech.activity.SelectHomeActivity;
import com.mivilia.e_tech.activity.SettingActivity;
import com.mivilia.e_tech.activity.UserAccessActivity;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.app.BaseApp;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dev.b3nedikt.app_locale.AppLocale;

/** The settings hub, home settings, language and app permissions. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends SettingsTestBase {

    @After
    public void backToEnglish() {
        AppLocale.setDesiredLocale(Locale.ENGLISH);
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheWelcomeScreen() {
        ownerAtHome();
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("Home in use: Sea View Apartment", ((TextView) settings.findViewById(R.id.tv_house_name)).getText().toString());

        tap(settings.findViewById(R.id.btn_logout));
        click(dialog(settings, "confirm_dialog"), R.id.positive);

        Prefs prefs = Prefs.get(app());
        assertFalse(prefs.isLoggedIn());
        assertNull(prefs.getAccessToken());
        assertNull(prefs.getConfiguration(2));
        Intent next = nextStarted(settings);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void homeSettingsRowsOpenWhatTheirNamesSay() {
        ownerAtHome();
        HomeSettingActivity home = start(HomeSettingActivity.class);
        int[] rows = {R.id.home_card, R.id.gtv_user_access, R.id.gtv_privacy_mode, R.id.gtv_configuration_file,
                R.id.gtv_scenes_in_widgets, R.id.gtv_contact_us};
        Class<?>[] screens = {SelectHomeActivity.class, UserAccessActivity.class, PrivacyModeActivity.class,
                ConfigurationFileActivity.class, ScenesInWidgetsActivity.class, MaintenanceServiceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(home.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void switchingToSimplifiedChineseChangesTheTexts() {
        ownerAtHome();
        SettingActivity before = start(SettingActivity.class);
        assertEquals("Log out", ((TextView) before.findViewById(R.id.btn_logout)).getText().toString());

        LanguageActivity language = start(LanguageActivity.class);
        tap(language.findViewById(R.id.zh_cn));
        click(dialog(language, "confirm_dialog"), R.id.positive);

        assertEquals("zh_CN", BaseApp.getLanguage());
        SettingActivity after = start(SettingActivity.class);
        assertEquals("退出登录", ((TextView) after.findViewById(R.id.btn_logout)).getText().toString());
        assertEquals("设置", after.getTitleView().getText().toString());
    }

    @Test
    public void eachPermissionSwitchAsksForItsOwnPermission() {
        ownerAtHome();
        PermissionsActivity permissions = start(PermissionsActivity.class);
        tap(permissions.findViewById(R.id.microphone_switch));
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(permissions).getLastRequestedPermission().requestedPermissions);
        tap(permissions.findViewById(R.id.location_switch));
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(permissions).getLastRequestedPermission().requestedPermissions);

        // A permission already given: the switch leads to the system's page for the app.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        tap(permissions.findViewById(R.id.camera_switch));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(permissions).getAction());
    }
}
