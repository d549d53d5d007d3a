/*
 * Settings menu: shows the house in use with the user's role in it, opens the settings, document
 * and account screens, and logs out after confirmation. The integer extra EXTRA_FROM, 0 when
 * absent, decides which sections show: 1 hides the controls block and skips loading the house, 0
 * hides the address book entry, and any other value shows both. The house labels are filled from
 * the preferences at start and refreshed later by a sticky HouseEvent4Settings.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.activity.AddressBookActivity;
import com.mivilia.e_tech.aftersales.activity.ReturnPolicyActivity;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.databinding.ActivitySettingBinding;
import com.mivilia.e_tech.event.HouseEvent4Settings;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    /**
     * Intent extra key for the caller's context code, read as an int in onCreate.
     */
    public static final String EXTRA_FROM = "extra_from";

    private House curHouse;
    private int from;
    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.settings);
        from = getIntent().getIntExtra(EXTRA_FROM, 0);
        // binding is assigned only in initViewBinding, so it must already be set when
        // super.onCreate returns. Example: from = 1 hides the controls and leaves curHouse null
        // while the address book stays visible; from = 0 loads the house and hides the address
        // book.
        if (from == 1) {
            binding.controlsBlock.setVisibility(View.GONE);
        } else {
            curHouse = mPrefs.getCurHouse();
            if (curHouse != null) {
                curHouse.isDemo();
                setCurHouse(curHouse);
            }
        }

        if (from == 0) {
            binding.btnAddressBook.setVisibility(View.GONE);
            binding.lineAddressBook.getRoot().setVisibility(View.GONE);
        }

        binding.houseBlock.setOnClickListener(v -> onHouseSettings());
        binding.btnAddressBook.setOnClickListener(v -> addressOnClick());

        binding.btnLanguage.setOnClickListener(v -> languageOnClick());
        binding.btnAboutUs.setOnClickListener(v -> aboutOnClick());
        binding.btnAutomation.setOnClickListener(v -> autoOnClick());
        binding.btnMaintenance.setOnClickListener(v -> maintenanceOnClick());
        binding.btnTos.setOnClickListener(v -> showTOS());
        binding.btnPrivacyPolicy.setOnClickListener(v -> showPP());
        binding.btnPersonalDataShared.setOnClickListener(v -> showPersonalDataShared());
        binding.btnPersonalDataCollected.setOnClickListener(v -> showPersonalDataCollected());
        binding.btnAccountSafety.setOnClickListener(v -> showAccount());
        binding.btnPrivacySettings.setOnClickListener(v -> showPermissions());
        binding.btnReturnPolicy.setOnClickListener(v -> showReturnPolicy());
        binding.btnLogout.setOnClickListener(v -> logout());
    }

    @Override
    protected void initViewBinding() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHouseChange(HouseEvent4Settings event) {
        setCurHouse(event.getHouse());
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void setCurHouse(House curHouse) {
        // The role text is looked up by name: role "owner" resolves the string resource
        // role_owner, so each role value needs a matching role_<role> string.
        binding.tvHouseName.setText(getString(R.string.house_in_use, curHouse.getDisplayName(mLanguage)));
        String roleResName = "role_" + curHouse.getRole();
        int resId = getResources().getIdentifier(roleResName, "string", getPackageName());
        binding.tvHouseRole.setText(getString(resId));
    }

    private void onHouseSettings() {
        // These screens are opened through startReflectActivity by a class name string beginning
        // with a dot rather than by a class reference.
        startReflectActivity(".activity.HomeSettingActivity");
    }

    private void addressOnClick() {
        startActivity(new Intent(this, AddressBookActivity.class));
    }

    private void languageOnClick() {
        startActivity(new Intent(this, LanguageActivity.class));
    }

    private void aboutOnClick() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    private void autoOnClick() {
        startReflectActivity(".activity.AutomationActivity");
    }

    private void maintenanceOnClick() {
        startReflectActivity(".activity.MaintenanceServiceActivity");
    }

    private void showTOS() {
        Intent intent = new Intent(this, TosActivity.class);
        // TosActivity receives the document as the DocType constant's name under the key
        // "extra_doc_Type"; the four document methods differ only in that constant.
        intent.putExtra("extra_doc_Type", DocType.TERMS_OF_SERVICE.name());
        startActivity(intent);
    }

    private void showPP() {
        Intent intent = new Intent(this, TosActivity.class);
        intent.putExtra("extra_doc_Type", DocType.PRIVACY_POLICY.name());
        startActivity(intent);
    }

    private void showPersonalDataShared() {
        Intent intent = new Intent(this, TosActivity.class);
        intent.putExtra("extra_doc_Type", DocType.PERSONAL_DATA_SHARED.name());
        startActivity(intent);
    }

    private void showPersonalDataCollected() {
        Intent intent = new Intent(this, TosActivity.class);
        intent.putExtra("extra_doc_Type", DocType.PERSONAL_DATA_COLLECTED.name());
        startActivity(intent);
    }

    private void showAccount() {
        startActivity(new Intent(this, AccountActivity.class));
    }

    private void showPermissions() {
        startActivity(new Intent(this, PermissionsActivity.class));
    }

    private void showReturnPolicy() {
        startActivity(new Intent(this, ReturnPolicyActivity.class));
    }

    private void logout() {
        DialogUtils.showJL(this, getString(R.string.confirm_logout), null, getString(R.string.logout), getString(R.string.cancel), true, new ConfirmDialogFragment.Listener() {
            @Override
            public void onPositive(ConfirmDialogFragment dialog) {
                // The session is ended before the new task starts; the flags clear the existing
                // task so Back cannot return to screens of the ended session, and MainActivity
                // starts as the root of a fresh task.
                endSession();

                finish();
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            // Cancelling takes no further action here.
            @Override
            public void onNegative(ConfirmDialogFragment dialog) {
            }
        });
    }
}
