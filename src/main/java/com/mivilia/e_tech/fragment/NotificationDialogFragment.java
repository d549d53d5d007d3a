/*
 * A title-less dialog for one notification. newInstance serialises the Notification to JSON with
 * Gson and stores the string in the arguments. After binding the layout, onCreateView parses it
 * back into a new Notification and fills the title, time and message. The dialog therefore shows a
 * copy taken at newInstance time, and later changes to the caller's object do not reach it.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mivilia.e_tech.aftersales.domain.Notification;
import com.mivilia.e_tech.R;

/**
 * Shows one after-sales notification (title, time, message) over the notification centre. Bound
 * by NotificationDialogFragment_ViewBinding.
 */
public class NotificationDialogFragment extends DialogFragment {

    /**
     * Argument key holding the notification's JSON.
     */
    private static final String EXTRA_NOTIFICATION = "extra_notification";

    /**
     * The views are assigned by ButterKnife.bind in onCreateView and are null until it runs.
     */
    ImageView bg;
    View content;
    TextView tvTitle;
    TextView tvTime;
    TextView tvMessage;

    public static NotificationDialogFragment newInstance(Notification notification) {
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NOTIFICATION, new Gson().toJson(notification));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_dialog, container, false);
        ButterKnife.bind(this, view);
        // newInstance needs a non-null notification: Gson writes null as "null", which parses back
        // to null, and the brand lookup below would then throw.
        Notification notification = new Gson().fromJson(requireArguments().getString(EXTRA_NOTIFICATION), Notification.class);
        // The list shows brand notifications as "brand title"; so does the dialog.
        String title = notification.getBrandName() == null ? notification.getTitle()
                : notification.getBrandName() + " " + notification.getTitle();
        // Brand "B" with title "Service due" gives "B Service due"; a null brand gives "Service
        // due".
        tvTitle.setText(title);
        // createdAt is shown as stored; a null time becomes empty text.
        tvTime.setText(notification.getCreatedAt() != null ? notification.getCreatedAt() : "");
        tvMessage.setText(notification.getContent());
        return view;
    }

    /**
     * Unlike DemoWelcomeFragment.closeDialog, a plain dismiss throws if it runs after the activity
     * has saved its state.
     */
    void onClose() {
        dismiss();
    }
}
