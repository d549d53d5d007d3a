/*
 * Shows the software update screen under its title. Because updateAvailable is private and never
 * set to true in this class, the update button is always disabled and dimmed.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.mivilia.e_tech.R;

public class SoftwareUpdateFragment extends SettingContainerFragment {

    private boolean updateAvailable = false;

    @BindView(R.id.btn_update)
    Button btnUpdate;

    public static Fragment newInstance() {
        SoftwareUpdateFragment fragment = new SoftwareUpdateFragment();
        return fragment;

    }

    @Override
    public void afterCreateView(View view) {
        setTitle(R.string.software_update);
        if (!updateAvailable) {
            btnUpdate.setEnabled(false);
            // An alpha of 0.3 makes the disabled button look unavailable.
            btnUpdate.setAlpha(0.3f);
        }
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_software_update;
    }
}
