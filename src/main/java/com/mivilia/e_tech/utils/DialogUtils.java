/*
 * Confirm dialogs are built by get, which creates the fragment and attaches the button texts and
 * listener. They are shown by the private show(activity, dialog), which adds the fragment under
 * the tag "confirm_dialog". The public show overloads and showJL differ only in setting
 * cancelability or an icon first. The progress dialog sits in a static field, so each new one
 * dismisses the last.
 */
package com.mivilia.e_tech.utils;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.mivilia.e_tech.fragment.ConfirmDialogFragment;

/**
 * Shows ConfirmDialogFragments (title, message, up to two buttons; a null text hides its button) and
 * one progress dialog at a time.
 */
public class DialogUtils {

    /**
     * Null when no progress dialog has been shown or after dismissProgressDialog; while set, it
     * keeps the Context it was shown with.
     */
    private static ProgressDialog progressDialog;

    public static ConfirmDialogFragment get(String title, String message, String positive, String negative,
                                            ConfirmDialogFragment.Listener listener) {
        // The returned fragment is not shown yet; the caller adds it or passes it to show.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(title, message);
        dialog.setButtonsListener(positive, negative, listener);
        return dialog;
    }

    public static ConfirmDialogFragment show(FragmentActivity activity, String title, String message,
                                             String positive, String negative,
                                             ConfirmDialogFragment.Listener listener) {
        // Defaults to a cancelable dialog.
        return show(activity, true, title, message, positive, negative, listener);
    }

    public static ConfirmDialogFragment show(FragmentActivity activity, boolean cancelable, String title,
                                             String message, String positive, String negative,
                                             ConfirmDialogFragment.Listener listener) {
        ConfirmDialogFragment dialog = get(title, message, positive, negative, listener);
        // When false, back presses and touches outside do not dismiss the dialog; only its buttons
        // do.
        dialog.setCancelable(cancelable);
        return show(activity, dialog);
    }

    /** With an icon above the title. */
    public static ConfirmDialogFragment show(FragmentActivity activity, int iconRes, String title, String message,
                                             String positive, String negative,
                                             ConfirmDialogFragment.Listener listener) {
        ConfirmDialogFragment dialog = get(title, message, positive, negative, listener);
        // This overload leaves cancelability at the fragment's default.
        dialog.setIcon(iconRes);
        return show(activity, dialog);
    }

    public static ConfirmDialogFragment showJL(FragmentActivity activity, String title, String message,
                                               String positive, String negative, boolean cancelable,
                                               ConfirmDialogFragment.Listener listener) {
        // The same as show with cancelable; only the argument order differs.
        return show(activity, cancelable, title, message, positive, negative, listener);
    }

    private static ConfirmDialogFragment show(FragmentActivity activity, ConfirmDialogFragment dialog) {
        // Each call adds a new fragment under the same tag with no container. Committing with
        // state loss avoids a throw after onSaveInstanceState, but the dialog is then not restored
        // with the activity.
        activity.getSupportFragmentManager().beginTransaction()
                .add(dialog, "confirm_dialog")
                .commitAllowingStateLoss();
        return dialog;
    }

    public static void showProgressDialog(Context context, String message) {
        // Dismissing first keeps at most one progress dialog; otherwise the earlier one would stay
        // on screen with no reference left to close it.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(context, null, message);
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            // The field is cleared even when the dialog had already stopped showing, so the next
            // call starts from null.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
