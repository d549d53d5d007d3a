/*
 * Explains one member benefit in a dialog whose title and text come from string resources passed
 * as arguments. Its buttons close the dialog, start a live chat as the stored user, or swap the
 * dialog for the call-service confirmation. Every action dismisses this dialog first.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.utils.UDeskUtil;

import butterknife.ButterKnife;

/** A member benefit explained (title and text resources), with live chat and call-service buttons. */
public class JLBenefitDialogFragment extends DialogFragment {
    RelativeLayout dialog;
    TextView tvTitle;
    TextView tvDesc;
    ImageView btnClose;

    /**
     * title and desc are string resource ids; keeping them in the arguments bundle lets the dialog
     * rebuild its text after recreation.
     */
    public static JLBenefitDialogFragment newInstance(int title, int desc) {
        JLBenefitDialogFragment f = new JLBenefitDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("desc", desc);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jl_benefit_dialog, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(getArguments().getInt("title"));
        tvDesc.setText(getArguments().getInt("desc"));
        return view;
    }

    void onClose() {
        dismiss();
    }

    void onLiveChat() {
        dismiss();
        // Opens the udesk chat with the user kept in Prefs.
        UDeskUtil.entryChat(getContext(), Prefs.get(getContext()).getJLUser());
    }

    void onCallService() {
        dismiss();
        // Uses the parent fragment manager, so the new dialog is hosted beside this one instead of
        // inside the dialog being dismissed.
        new CallServiceFragment().show(getParentFragmentManager(), "call_service");
    }
}
