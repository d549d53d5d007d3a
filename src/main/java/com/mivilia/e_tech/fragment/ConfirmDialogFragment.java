/*
 * Builds a general confirm dialog with a title and message from its arguments, plus an icon,
 * button texts, a listener and a message style set through setters. The setters only store fields
 * that onCreateView reads once, so they must be called before the view is created. Each part is
 * shown only when its value is present: a zero icon, a null title or message, and a null button
 * text are all hidden. The positive button leaves dismissal to the listener, while the negative
 * one dismisses first.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;

/**
 * A dialog with an optional icon, a title, a message and up to two buttons (a null text hides its
 * button). With a listener, the positive button leaves closing to it; the negative button always
 * closes the dialog before telling the listener.
 */
public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Only the title and message go into the arguments; the other settings are plain fields and
     * are not kept when the system recreates the fragment.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /**
     * These two stay null until setButtonsListener is called, so without that call setText hides
     * both buttons.
     */
    private String positive;
    private String negative;
    private Listener mListener;
    private Style messageStyle;
    /**
     * Zero means no icon; any other value is used as a drawable resource id.
     */
    private int iconRes;

    public enum Style {
        /** A change log: left-aligned lines. */
        CHANGE_LOG
    }

    public interface Listener {
        void onPositive(ConfirmDialogFragment dialogFragment);

        void onNegative(ConfirmDialogFragment dialogFragment);
    }

    public static ConfirmDialogFragment newInstance(String title, String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null text hides its button, so setButtonsListener("OK", null, l) shows OK alone.
     */
    public void setButtonsListener(String positive, String negative, Listener listener) {
        this.positive = positive;
        this.negative = negative;
        this.mListener = listener;
    }

    public void setMessageStyle(Style style) {
        this.messageStyle = style;
    }

    public void setIcon(int resId) {
        this.iconRes = resId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        ImageView icon = view.findViewById(R.id.dialog_icon);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView message = view.findViewById(R.id.dialog_message);
        TextView btnPositive = view.findViewById(R.id.positive);
        TextView btnNegative = view.findViewById(R.id.negative);

        // A zero iconRes hides the icon view, so its space is not reserved.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        // If the fragment was built without newInstance, getArguments() is null and the title and
        // message are hidden instead of throwing.
        setText(title, getArguments() == null ? null : getArguments().getString(ARG_TITLE));
        setText(message, getArguments() == null ? null : getArguments().getString(ARG_MESSAGE));
        // Only CHANGE_LOG changes the gravity; any other style, or none, keeps the gravity set in
        // the layout.
        if (messageStyle == Style.CHANGE_LOG) {
            message.setGravity(Gravity.START);
        }
        setText(btnPositive, positive);
        setText(btnNegative, negative);

        // With a listener, the dialog stays open until onPositive dismisses it; without one, a tap
        // only closes it.
        btnPositive.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPositive(this);
            } else {
                dismiss();
            }
        });
        // The negative button dismisses before calling the listener, so onNegative runs while the
        // dialog is already closing.
        btnNegative.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onNegative(this);
            }
        });
        return view;
    }

    /**
     * A null text sets the view to GONE, while an empty string keeps it visible.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
