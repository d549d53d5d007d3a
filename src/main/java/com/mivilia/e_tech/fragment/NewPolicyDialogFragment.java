/*
 * Modal dialog announcing a privacy policy update, where the policy link inside the text is
 * tappable and opens TosActivity on the privacy policy. The two buttons hand off to an optional
 * Listener set by the host through setButtonsListener; without one, the positive button just
 * dismisses.
 */
package com.mivilia.e_tech.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.DocType;
import com.mivilia.e_tech.activity.TosActivity;
import com.mivilia.e_tech.databinding.FragmentNewPolicyDialogBinding;
import com.mivilia.e_tech.utils.ViewUtils;

public class NewPolicyDialogFragment extends DialogFragment {

    private FragmentNewPolicyDialogBinding binding;
    /**
     * Optional and may stay null; both click handlers check for it.
     */
    private Listener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
    }

    public static NewPolicyDialogFragment newInstance() {
        return new NewPolicyDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside does not close the dialog, so the user has to choose a button or press
        // back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewPolicyDialogBinding.inflate(inflater);
        String updateText = getString(R.string.privacy_policy_updates_detail);
        String keyText = getString(R.string.link_home_flex_privacy_policy);
        // The detail string must contain the link text; the span covers its first occurrence.
        int start = updateText.indexOf(keyText);
        SpannableStringBuilder spanText = new SpannableStringBuilder(updateText);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                showPP();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTypeface(ViewUtils.getBoldFont(getContext()));
                // Opaque ARGB colour for the bold, underlined link.
                ds.setColor(0xff404040);
                ds.setUnderlineText(true);
            }
        }, start, start + keyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.updatesDetail.setText(spanText);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.updatesDetail.setMovementMethod(LinkMovementMethod.getInstance());

        binding.positive.setOnClickListener(v -> {
            onPositiveClick();
        });

        binding.negative.setOnClickListener(v -> {
            onNegativeClick();
        });
        return binding.getRoot();
    }

    private void showPP() {
        Intent intent = new Intent(getContext(), TosActivity.class);
        // The document type is passed as its enum name string.
        intent.putExtra("extra_doc_Type", DocType.PRIVACY_POLICY.name());
        startActivity(intent);
    }

    /**
     * With a listener, dismissing is left to it; otherwise the dialog closes itself.
     */
    private void onPositiveClick() {
        if (mListener != null) {
            mListener.onPositive(this);
        } else {
            dismiss();
        }
    }

    private void onNegativeClick() {
        // Dismiss is requested before the listener is called, unlike the positive path.
        dismiss();
        if (mListener != null) {
            mListener.onNegative(this);
        }
    }

    public void setButtonsListener(Listener listener) {
        this.mListener = listener;
    }

    public interface Listener {
        void onPositive(NewPolicyDialogFragment dialogFragment);

        void onNegative(NewPolicyDialogFragment dialogFragment);
    }
}
