/*
 * Greeting dialog inflated from fragment_welcome_dialog. Both onNext and onClose end in the same
 * step: it adds one to the visit count kept in Prefs and then dismisses the dialog.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;

import butterknife.ButterKnife;

/** The store's welcome, shown on the first visit; closing it counts the visit so it shows once. */
public class WelcomeDialogFragment extends DialogFragment {
    RelativeLayout dialog;
    LinearLayout welcomeBlock;
    Button btnNext;
    ImageView btnClose;

    public static WelcomeDialogFragment newInstance() {
        return new WelcomeDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onNext() {
        // Next has no step of its own; it closes the dialog just as the close icon does, so either
        // one counts the visit.
        onClose();
    }

    void onClose() {
        Prefs prefs = Prefs.get(getContext());
        // Reads the count, adds one and writes it back, so each close raises the stored count by
        // exactly one; a stored 0, for example, becomes 1.
        prefs.setJustLuxeTimes(prefs.getJustLuxeTimes() + 1);
        // Plain dismiss throws IllegalStateException once the host has saved its state; this
        // variant commits anyway, and if that saved state is restored later, the dismissal is
        // lost.
        dismissAllowingStateLoss();
    }
}
