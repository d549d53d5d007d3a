/*
 * Hub for the current home's settings. onCreate titles the rows. onResume redraws the home card
 * from the stored current home each time the page returns to view, so a switch made elsewhere
 * shows at once. Each start method opens one sub-page with a plain intent, with no extras and no
 * result expected.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.HomeCard;

/**
 * The current home's settings: its card (switch home), its users, privacy mode, pushed
 * configuration files, the scenes shown in widgets and the contact page. Fields and handlers are
 * the ones HomeSettingActivity_ViewBinding binds.
 */
public class HomeSettingActivity extends BaseActivity {

    HomeCard homeCard;
    GeneralItemView useAccess;
    GeneralItemView privacyMode;
    GeneralItemView configFile;
    GeneralItemView contactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The row fields are used right after super.onCreate returns, so they must already be
        // bound by then.
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.home_settings);
        // The scenes row has no field of its own and is looked up by id in the line after these.
        useAccess.setTitle(getString(R.string.user_access));
        privacyMode.setTitle(getString(R.string.privacy_mode));
        configFile.setTitle(getString(R.string.configuration_file));
        contactUs.setTitle(getString(R.string.contact_us));
        ((GeneralItemView) findViewById(R.id.gtv_scenes_in_widgets)).setTitle(getString(R.string.scenes_in_widgets));
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_home_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current home may have changed in SelectHomeActivity.
        House house = mPrefs.getCurHouse();
        // With no current home stored, the card is left as it was, so on a first open it keeps its
        // layout defaults.
        if (house != null) {
            homeCard.setHome(house);
            homeCard.setSettingsMode();
        }
    }

    void startSelectHomeActivity() {
        startActivity(new Intent(this, SelectHomeActivity.class));
    }

    void startUserAccessActivity() {
        startActivity(new Intent(this, UserAccessActivity.class));
    }

    void startPrivacyModeActivity() {
        startActivity(new Intent(this, PrivacyModeActivity.class));
    }

    void startConfigurationFileActivity() {
        startActivity(new Intent(this, ConfigurationFileActivity.class));
    }

    void startScenesInWidgetsActivity() {
        startActivity(new Intent(this, ScenesInWidgetsActivity.class));
    }

    /**
     * The contact row opens MaintenanceServiceActivity; no activity named after contact is
     * started.
     */
    void startContactUsActivity() {
        startActivity(new Intent(this, MaintenanceServiceActivity.class));
    }
}
