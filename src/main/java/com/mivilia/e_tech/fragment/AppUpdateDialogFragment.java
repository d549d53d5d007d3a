/*
 * Shows an app update dialog from a title, description, change log and force flag stored in the
 * fragment's arguments. newInstance writes these values, onCreate reads the force flag to decide
 * whether the dialog can be cancelled, and onCreateView fills the texts and wires Update and
 * Cancel. A forced dialog hides Cancel and ignores back presses and outside touches. Button
 * presses go to the Listener when one is set; otherwise they only dismiss.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;

/**
 * Tells of a new app version: title, description, change log, and Update / Cancel. A forced upgrade
 * has no Cancel and cannot be dismissed otherwise.
 */
public class AppUpdateDialogFragment extends DialogFragment {

    /**
     * These keys link newInstance to onCreate and onCreateView; renaming one on only one side
     * leaves that value unread.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESC = "desc";
    private static final String ARG_CHANGE_LOG = "change_log";
    private static final String ARG_FORCE = "force";

    /**
     * The listener is held only in this field, not in the arguments, so a fragment the system
     * recreates starts with none and both buttons fall back to dismiss().
     */
    private Listener mListener;

    public interface Listener {
        void onPositive(AppUpdateDialogFragment dialogFragment);

        void onNegative(AppUpdateDialogFragment dialogFragment);
    }

    /**
     * This is the way to build the dialog; requireArguments in onCreate and onCreateView throws
     * IllegalStateException for an instance that has no arguments.
     */
    public static AppUpdateDialogFragment newInstance(String title, String desc, String changeLog, boolean force) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        args.putString(ARG_CHANGE_LOG, changeLog);
        args.putBoolean(ARG_FORCE, force);
        fragment.setArguments(args);
        return fragment;
    }

    public void setButtonsListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        // force true gives setCancelable(false), so back presses and outside touches leave the
        // dialog open.
        setCancelable(!requireArguments().getBoolean(ARG_FORCE));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_update_dialog, container, false);
        Bundle args = requireArguments();
        setText(view.findViewById(R.id.dialog_title), args.getString(ARG_TITLE));
        setText(view.findViewById(R.id.dialog_desc), args.getString(ARG_DESC));
        setText(view.findViewById(R.id.dialog_detail), args.getString(ARG_CHANGE_LOG));
        View negative = view.findViewById(R.id.negative);
        // In a forced update Cancel is gone, so Update is the only way out.
        negative.setVisibility(args.getBoolean(ARG_FORCE) ? View.GONE : View.VISIBLE);

        // With a listener set, the dialog stays open; closing it is up to onPositive.
        view.findViewById(R.id.positive).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPositive(this);
            } else {
                dismiss();
            }
        });
        negative.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNegative(this);
            } else {
                dismiss();
            }
        });
        return view;
    }

    /**
     * A null text hides its view; an empty string still shows it, as an empty line.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
