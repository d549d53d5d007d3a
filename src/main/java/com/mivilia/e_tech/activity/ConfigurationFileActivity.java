package com.mivilia.e_tech.fragment.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.LinkHomeDownloadActivity;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.ConfigFile;
import com.mivilia.e_tech.domain.House;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

/**
 * Lists config files awaiting acceptance for one house. Tap to apply, long-press to reject, and
 * the restore button restores and reloads the latest config.
 */
public class ConfigurationFileFragment extends SettingContainerFragment {

    @BindView(R.id.tips)
    LinearLayout tips;

    @BindView(R.id.container)
    ItemViewManager container;

    @BindView(R.id.progress)
    ProgressBar progress;

    private long houseId;

    private boolean mFromNotification;
    private long mNotificationHouseId;

    private ConfigFile[] configFiles;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance. Without them the house id stays 0, which falls back to
        // the current house below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFromNotification = bundle.getBoolean("extra_from_notification");
            mNotificationHouseId = bundle.getLong("extra_house_id");
        }
    }

    @Override
    public void afterCreateView(View rootView) {
        setTitle(R.string.configuration_file);

        Context context = getContext();
        // The context is captured once here. The dialogs later cast it to FragmentActivity.
        container.setOnItemClickListener(position -> {
            // Rows and configFiles can diverge before the first load or during a reload, so
            // out-of-range positions are ignored.
            if (configFiles == null || configFiles.length <= position)
                return;
            showApplyDialog(configFiles[position], context);
        });
        container.setOnItemLongClickListener(position -> {
            if (configFiles == null || configFiles.length <= position)
                return;
            showRejectDialog(configFiles[position], context);
        });

        houseId = mNotificationHouseId;
        // 0 means no house came from the notification, so the current house is used.
        if (houseId == 0)
            houseId = mPrefs.getCurHouseId();
        getConfigFiles(context, houseId);
    }

    private void getConfigFiles(Context context, long hoseId) {
        //找到所有待接受的配置文件
        ETApi.getApi(context).getToBeAcceptedConfigFile(hoseId).subscribe(result -> {
            // Rows are added in result order, so a row position indexes the same element in
            // configFiles.
            configFiles = result;
            progress.setVisibility(View.GONE);
            // The progress bar is hidden only on success. On error the stack trace is printed and
            // the view is left as it is.
            if (result.length == 0) {
                container.setVisibility(View.GONE);
                tips.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.VISIBLE);
                // Clears old rows so a reload after rejection does not duplicate them.
                container.removeAllViews();
                for (ConfigFile item : result) {
                    GeneralItemView itemView = new GeneralItemView(context);
                    itemView.setRightIconVisible(false);
                    itemView.setTitle(getString(R.string.configuration_file));
                    itemView.setInfo(TimeUtils.format(item.getLastUpdated()));
                    itemView.setBackgroundColor(Color.WHITE);
                    container.addItemView(itemView);
                }
            }
        }, Throwable::printStackTrace);
    }

    private void showApplyDialog(ConfigFile configFile, Context context) {
        DialogUtils.show((FragmentActivity) context, getString(R.string.confirm_apply_config_file),
                getString(R.string.description_apply_config_file), getString(R.string.apply),
                getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        // Applying only opens LinkHomeDownloadActivity with the house and the file
                        // as JSON. The house is looked up by the file's own house id.
                        Intent intent = new Intent(getContext(), LinkHomeDownloadActivity.class);
                        intent.putExtra("extra_house",new Gson().toJson(mPrefs.getHouseById(configFile.getHouseId())));
                        intent.putExtra("extra_config",new Gson().toJson(configFile));
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {

                    }
                });
    }

    private void showRejectDialog(ConfigFile configFile, Context context) {
        DialogUtils.show((FragmentActivity) context, getString(R.string.confirm_reject_config_file),
                getString(R.string.description_reject_config_file), getString(R.string.reject_anyway),
                getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        // On success the list is reloaded for houseId.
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

    private void rejectConfigFile(ConfigFile configFile, Context context) {
        // The progress dialog shows on subscribe and closes on completion or in the error handler.
        ETApi.getApi(context).rejectConfigFile(mPrefs.getCurHouseId(), configFile.getId())
                .doOnSubscribe(d -> DialogUtils.showProgressDialog(context, null))
                .doOnComplete(() -> DialogUtils.dismissProgressDialog())
                .subscribe(object -> getConfigFiles(context, houseId), throwable -> {
                    throwable.printStackTrace();
                    DialogUtils.dismissProgressDialog();
                });
    }

    @OnClick(R.id.btn_restore)
    protected void showRestoreDialog() {
        House house = mPrefs.getCurHouse();
        // The title includes the current house's name in mLanguage.
        DialogUtils.show(getActivity(), getString(R.string.confirm_restore_config_file, house.getDisplayName(mLanguage)),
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

    private void restoreConfigFile(long homeId) {
        ETApi api = ETApi.getApi(getContext());
        // flatMap fetches the latest config for homeId only after the restore succeeds. Either
        // failure only prints the stack trace.
        api.restoreConfigFile(mPrefs.getCurHouseId()).flatMap(object -> ETApi.getApi(getContext()).getLatestConfigFile(homeId))
                .subscribe(configFile -> {
                    Intent intent = new Intent(getContext(), LinkHomeDownloadActivity.class);
                    intent.putExtra("extra_house", new Gson().toJson(mPrefs.getHouseById(homeId)));
                    intent.putExtra("extra_config", new Gson().toJson(configFile));
                    // Tells the download activity that this config comes from a restore.
                    intent.putExtra("extra_is_restore", true);
                    startActivity(intent);
                }, Throwable::printStackTrace);
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_configuration_file;
    }

    /**
     * A houseId of 0 makes the fragment use the current house.
     */
    public static Fragment newInstance(boolean fromNotification,long houseId){
        ConfigurationFileFragment fragment = new ConfigurationFileFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_from_notification",fromNotification);
        bundle.putLong("extra_house_id",houseId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
