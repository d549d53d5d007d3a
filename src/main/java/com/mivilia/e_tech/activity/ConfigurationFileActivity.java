/*
 * Lists the configuration files a house has waiting for acceptance and lets the user act on each
 * one. onCreate works out the house id, wires tap and long-press on the item container, and calls
 * getConfigFiles. That call fills the shared configFiles array and builds one row per file in the
 * same order, so a row position indexes that array. A tap asks for confirmation and then opens
 * LinkHomeDownloadActivity with the house and file as JSON. A long press asks for confirmation,
 * rejects the file on the server and then reloads the list.
 */
package com.mivilia.e_tech.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

public class ConfigurationFileActivity extends BaseActivity {

    /** Read by name through reflection in JPushReceiver. */
    public static final String EXTRA_HOUSE_ID = "extra_house_id";
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";

    LinearLayout tips;

    ItemViewManager container;

    ProgressBar progress;

    /**
     * House whose pending files are listed and rejected: the notification's house if one was
     * given, else the current house from preferences.
     */
    private long houseId;

    private boolean mFromNotification;
    private long mNotificationHouseId;

    /**
     * Replaced by each successful load and null until the first result arrives, so both click
     * handlers check it before indexing.
     */
    private ConfigFile[] configFiles;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras come from JPushReceiver. Without them the house id stays 0, which falls back to
        // the current house below.
        mFromNotification = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
        mNotificationHouseId = getIntent().getLongExtra(EXTRA_HOUSE_ID, 0);
        enableNavBack();
        setTitle(R.string.configuration_file);

        Context context = this;
        // A position past the end of configFiles is ignored, and so is any click that comes before
        // the first load.
        container.setOnItemClickListener(position -> {
            if (configFiles == null || configFiles.length <= position)
                return;
            showApplyDialog(configFiles[position], context);
        });
        container.setOnItemLongClickListener(position -> {
            if (configFiles == null || configFiles.length <= position)
                return;
            showRejectDialog(configFiles[position], context);
        });

        // Zero means no house was given. Opening without extras yields getLongExtra's default of
        // 0, so houseId becomes mPrefs.getCurHouseId().
        houseId = mNotificationHouseId;
        if (houseId == 0)
            houseId = mPrefs.getCurHouseId();
        getConfigFiles(context, houseId);
    }

    /**
     * Fetches the pending files for houseId. On success it replaces configFiles and rebuilds the
     * rows, so calling it again, as rejectConfigFile does, refreshes the screen.
     */
    private void getConfigFiles(Context context, long houseId) {
        //找到所有待接受的配置文件
        ETApi.getApi(context).getToBeAcceptedConfigFile(houseId).subscribe(result -> {
            configFiles = result;
            progress.setVisibility(View.GONE);
            // The progress bar is hidden here and in the error handler. On error the stack trace is
            // printed and the tips are shown instead of the list.
            if (result.length == 0) {
                container.setVisibility(View.GONE);
                tips.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.VISIBLE);
                // Rows from an earlier load are removed before the new ones are added, which keeps
                // row positions aligned with the new configFiles array.
                container.removeAllViews();
                for (ConfigFile item : result) {
                    GeneralItemView itemView = new GeneralItemView(context);
                    itemView.setRightIconVisible(false);
                    itemView.setTitle(getString(R.string.configuration_file));
                    // Every row gets the same title, so only the formatted last-updated time tells
                    // the files apart.
                    itemView.setInfo(TimeUtils.format(item.getLastUpdated()));
                    itemView.setBackgroundColor(Color.WHITE);
                    container.addItemView(itemView);
                }
            }
        }, throwable -> {
            throwable.printStackTrace();
            progress.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The house is looked up by the file's own house id rather than by houseId. Both objects go to
     * LinkHomeDownloadActivity as Gson JSON under extra_house and extra_config. Cancel does
     * nothing.
     */
    private void showApplyDialog(ConfigFile configFile, Context context) {
        DialogUtils.show((FragmentActivity) context, getString(R.string.confirm_apply_config_file),
                getString(R.string.description_apply_config_file), getString(R.string.apply),
                getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        Intent intent = new Intent(ConfigurationFileActivity.this, LinkHomeDownloadActivity.class);
                        intent.putExtra("extra_house",new Gson().toJson(mPrefs.getHouseById(configFile.getHouseId())));
                        intent.putExtra("extra_config",new Gson().toJson(configFile));
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {

                    }
                });
    }

    /**
     * Confirming starts the rejection and closes the dialog; the server call then finishes
     * asynchronously.
     */
    private void showRejectDialog(ConfigFile configFile, Context context) {
        DialogUtils.show((FragmentActivity) context, getString(R.string.confirm_reject_config_file),
                getString(R.string.description_reject_config_file), getString(R.string.reject_anyway),
                getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        rejectConfigFile(configFile, context);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {

                    }
                });
    }

    private void applyConfigFile(ConfigFile configFile, Context context) {
        ETApi.getApi(context).applyConfigFile(mPrefs.getCurHouseId(), configFile.getId()).subscribe(response -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Shows a progress dialog on subscribe and, on success, reloads the list for the same houseId.
     * doOnComplete does not run when the request fails, so the error handler dismisses the
     * progress dialog itself.
     */
    private void rejectConfigFile(ConfigFile configFile, Context context) {
        ETApi.getApi(context).rejectConfigFile(houseId, configFile.getId())
                .doOnSubscribe(d -> DialogUtils.showProgressDialog(context, null))
                .doOnComplete(() -> DialogUtils.dismissProgressDialog())
                .subscribe(object -> getConfigFiles(context, houseId), throwable -> {
                    throwable.printStackTrace();
                    DialogUtils.dismissProgressDialog();
                });
    }

    /**
     * The title is formatted with the current house's display name in mLanguage. Confirming
     * restores that house's id and closes the dialog.
     */
    void showRestoreDialog() {
        House house = mPrefs.getCurHouse();
        DialogUtils.show(this, getString(R.string.confirm_restore_config_file, house.getDisplayName(mLanguage)),
                getString(R.string.description_restore_config_file), getString(R.string.restore),
                getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        restoreConfigFile(house.getId());
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {

                    }
                });
    }

    /**
     * Makes two chained requests. It first calls restoreConfigFile for the current house from
     * preferences, then uses flatMap to call getLatestConfigFile for homeId. The latest file is
     * passed on with extra_is_restore set to true. An error in either step only prints a stack
     * trace.
     */
    private void restoreConfigFile(long homeId) {
        ETApi api = ETApi.getApi(this);
        api.restoreConfigFile(mPrefs.getCurHouseId()).flatMap(object -> ETApi.getApi(this).getLatestConfigFile(homeId))
                .subscribe(configFile -> {
                    Intent intent = new Intent(this, LinkHomeDownloadActivity.class);
                    intent.putExtra("extra_house", new Gson().toJson(mPrefs.getHouseById(homeId)));
                    intent.putExtra("extra_config", new Gson().toJson(configFile));
                    intent.putExtra("extra_is_restore", true);
                    startActivity(intent);
                }, Throwable::printStackTrace);
    }

    @Override
    protected void initViewBinding() {
        // The layout must be set before ButterKnife.bind so that the views exist when they are
        // bound.
        setContentView(R.layout.activity_configuration_file);
        ButterKnife.bind(this);
    }
}
