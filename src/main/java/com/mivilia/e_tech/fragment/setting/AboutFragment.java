package com.mivilia.e_tech.fragment.setting;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.AppRelease;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.NetworkUtils;

import java.io.File;

import org.reactivestreams.Subscription;

public class AboutFragment extends SettingContainerFragment {

    public static final String EXTRA_DOWNLOAD_URL = "extra_download_url";
    @BindView(R.id.tv_version) TextView tvVersion;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.tv_progress) TextView tvProgress;
    @BindView(R.id.progress_block) LinearLayout progressBlock;
    @BindView(R.id.btn_check_update) Button btnCheck;

    private String downloadUrl;
    private Subscription mSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        downloadUrl = getActivity().getIntent().getStringExtra(EXTRA_DOWNLOAD_URL);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        downloadUrl = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.tvVersion = null;
        this.progressBar = null;
        this.tvProgress = null;
        this.progressBlock = null;
        this.btnCheck = null;
    }

    @Override
    public void afterCreateView(View view) {
        setTitle(R.string.about);
        tvVersion.setText(getContext().getString(R.string.version_expression, "1.0.6"));

        if (downloadUrl != null) {
            btnCheck.performClick();
        }
    }

    @OnClick(R.id.btn_check_update)
    protected void checkUpdate() {

        if (mSubscription == null) {

            if (downloadUrl != null) {
                startDownload();
            } else {
                ETApi.getApi(getContext()).getAppReleases()
                        .subscribe(
                                appReleases -> {
                                    if (appReleases.length > 0
                                            && "1.0.6".compareTo(appReleases[0].getVersion()) < 0) {
                                        showDownloadConfirm(appReleases[0]);
                                    } else {
                                        Toast.makeText(getContext(), R.string.newest_version, Toast.LENGTH_SHORT).show();
                                    }
                                }
                        );
            }
        } else {
            DialogUtils.show(getActivity(),
                    getString(R.string.confirm_cancel_downloading),
                    null,
                    getString(R.string.t_continue),
                    getString(R.string.cancel),
                    new ConfirmDialogFragment.Listener() {
                        @Override
                        public void onPositive(ConfirmDialogFragment dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(ConfirmDialogFragment dialog) {
                            if (mSubscription != null) {
                                mSubscription.cancel();
                                mSubscription = null;
                            }
                            downloadUrl = null;
                            progressBlock.setVisibility(View.GONE);
                            btnCheck.setText(R.string.check_for_updates);
                        }
                    });
        }


    }

    private void startDownload() {
        NetworkUtils.downloadFile(getContext(),
                downloadUrl,
                new NetworkUtils.FileDownloadListener() {

                    @Override
                    public void onStart(Subscription subscription) {
                        showProgress(true);
                        mSubscription = subscription;
                    }

                    @Override
                    public void onProgressing(int progress) {
                        progressBar.setProgress(progress);
                        tvProgress.setText(getString(R.string.downloading_percent, progress));
                    }

                    @Override
                    public void onComplete(File file) {
                        mSubscription = null;
                        downloadUrl = null;
                        showProgress(false);
                        NetworkUtils.installPackage(getContext(), file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showProgress(false);
                        Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void showDownloadConfirm(AppRelease appRelease) {
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(
                getString(R.string.new_version_available),
                appRelease.getChangeLog());
        dialogFragment.setButtonsListener(getString(R.string.update),
                getString(R.string.cancel),
                new ConfirmDialogFragment.Listener() {

                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        dialog.dismiss();
                        downloadUrl = appRelease.getDownloadUrl();
                        startDownload();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {
                        downloadUrl = null;
                    }
                });
        dialogFragment.setMessageStyle(ConfirmDialogFragment.Style.CHANGE_LOG);
        dialogFragment.show(getFragmentManager(), "confirm_dialog");
    }

    private void showProgress(boolean show) {
        if (show) {
            progressBlock.setVisibility(View.VISIBLE);
            btnCheck.setText(R.string.cancel);
        } else {
            progressBlock.setVisibility(View.GONE);
            btnCheck.setText(R.string.check_for_updates);
        }
    }

    @OnClick(R.id.tv_tos_pp)
    protected void showTosPP(View view) {
        onFragmentInteraction(ActionType.ACTION_CLICK, view);
    }


    public static Fragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_about;
    }
}
