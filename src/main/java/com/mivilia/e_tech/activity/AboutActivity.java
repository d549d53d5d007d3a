/*
 * Shows the app version and drives the update flow. The button calls checkUpdate, which takes one
 * of two paths: it goes straight to startDownload when a download URL is already known, or it asks
 * ETApi for the release list and, if the first release compares as newer than "2.7.0", offers it
 * in a change-log dialog. startDownload hands the URL to NetworkUtils.downloadFile and keeps the
 * returned subscription in mSubscription, so the next button press offers to cancel instead of
 * checking again. downloadUrl says what to fetch and mSubscription says whether a fetch is
 * running; the listeners clear them as downloads finish, fail or are cancelled.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.AppRelease;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.NetworkUtils;

import java.io.File;

import org.reactivestreams.Subscription;

/**
 * About the app: its version, a check for a newer release (with the change log) and the download and
 * install of its APK. Started with "extra_download_url" the download starts at once. While no update is
 * available the button stays disabled and dimmed.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Intent extra holding an APK URL; when it is present, onCreate skips the release query and
     * downloads from it.
     */
    public static final String EXTRA_DOWNLOAD_URL = "extra_download_url";
    TextView tvVersion;
    ProgressBar progressBar;
    TextView tvProgress;
    LinearLayout progressBlock;
    Button btnCheck;

    private String downloadUrl;
    /**
     * Non-null exactly while a download runs: it is set in onStart and cleared on completion,
     * error or cancel, and checkUpdate uses it to choose between checking and cancelling.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadUrl = getIntent().getStringExtra(EXTRA_DOWNLOAD_URL);
        enableNavBack();
        setTitle(R.string.about);
        // The shown version is the literal "2.7.0", the same literal that checkUpdate compares
        // releases against.
        tvVersion.setText(getString(R.string.version_expression, "2.7.0"));

        if (downloadUrl != null) {
            // Goes through the button's listener, so with mSubscription still null, checkUpdate
            // calls startDownload on the given URL right away.
            btnCheck.performClick();
        }
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_about);
        tvVersion = findViewById(R.id.tv_version);
        progressBar = findViewById(R.id.progress_bar);
        tvProgress = findViewById(R.id.tv_progress);
        progressBlock = findViewById(R.id.progress_block);
        btnCheck = findViewById(R.id.btn_update);
        btnCheck.setOnClickListener(v -> checkUpdate());
        findViewById(R.id.tv_tos_pp).setOnClickListener(this::showTosPP);
    }

    protected void checkUpdate() {

        if (mSubscription == null) {

            if (downloadUrl != null) {
                startDownload();
            } else {
                // Errors of the release query are only printed, and the button stays enabled so
                // the user can try again.
                ETApi.getApi(this).getAppReleases()
                        .subscribe(
                                appReleases -> {
                                    // Only the first element is compared. For a list starting with
                                    // "2.8.0", a negative comparison of "2.7.0" against it opens
                                    // the confirm dialog, while an empty list or a first release
                                    // that is not newer shows the newest-version toast.
                                    if (appReleases.length > 0
                                            && StringUtils.compareVersionNames("2.7.0", appReleases[0].getVersion()) < 0) {
                                        showDownloadConfirm(appReleases[0]);
                                    } else {
                                        Toast.makeText(this, R.string.newest_version, Toast.LENGTH_SHORT).show();
                                        // Once no newer release exists, the button is disabled and
                                        // dimmed to alpha 0.3, so no further checks happen on this
                                        // screen.
                                        btnCheck.setEnabled(false);
                                        btnCheck.setAlpha(0.3f);
                                    }
                                }, Throwable::printStackTrace
                        );
            }
        } else {
            // A download is running: the positive button keeps it going and the negative one
            // cancels it.
            DialogUtils.show(this,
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
                            // Guards against the download having completed or failed while the
                            // dialog was open, since those callbacks null the field.
                            if (mSubscription != null) {
                                mSubscription.cancel();
                                mSubscription = null;
                            }
                            // Clearing the URL makes the next press query releases again instead
                            // of restarting this download.
                            downloadUrl = null;
                            progressBlock.setVisibility(View.GONE);
                            btnCheck.setText(R.string.check_for_updates);
                        }
                    });
        }


    }

    private void startDownload() {
        NetworkUtils.downloadFile(this,
                downloadUrl,
                new NetworkUtils.FileDownloadListener() {

                    @Override
                    public void onStart(Subscription subscription) {
                        showProgress(true);
                        // Storing the subscription here is what lets checkUpdate offer
                        // cancellation for this download.
                        mSubscription = subscription;
                    }

                    @Override
                    public void onProgressing(int progress) {
                        progressBar.setProgress(progress);
                        tvProgress.setText(getString(R.string.downloading_percent, progress));
                    }

                    @Override
                    public void onComplete(File file) {
                        // Both fields are cleared before installing, so a return to this screen
                        // starts from a fresh release check.
                        mSubscription = null;
                        downloadUrl = null;
                        showProgress(false);
                        NetworkUtils.installPackage(AboutActivity.this, file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // downloadUrl is kept on error, so the next button press retries the same
                        // URL without querying releases.
                        mSubscription = null;
                        showProgress(false);
                        Toast.makeText(AboutActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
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
                        // The chosen release's URL becomes the downloadUrl that startDownload
                        // reads.
                        downloadUrl = appRelease.getDownloadUrl();
                        startDownload();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {
                        downloadUrl = null;
                    }
                });
        dialogFragment.setMessageStyle(ConfirmDialogFragment.Style.CHANGE_LOG);
        dialogFragment.show(getSupportFragmentManager(), "confirm_dialog");
    }

    /**
     * Switches the button label between cancel and check together with the progress block,
     * matching the two modes of checkUpdate.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressBlock.setVisibility(View.VISIBLE);
            btnCheck.setText(R.string.cancel);
        } else {
            progressBlock.setVisibility(View.GONE);
            btnCheck.setText(R.string.check_for_updates);
        }
    }

    protected void showTosPP(View view) {
        Intent intent = new Intent(this, TosActivity.class);
        // The terms-of-service document type is passed by its enum name under the "extra_doc_Type"
        // key.
        intent.putExtra("extra_doc_Type", DocType.TERMS_OF_SERVICE.name());
        startActivity(intent);
    }
}
