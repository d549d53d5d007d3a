/*
 * A dialog that shows the gift card rules text; onCancel dismisses it.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;

import butterknife.ButterKnife;

/** How gift cards are earned and spent; a tap anywhere closes it. */
public class JLGiftCardRulesFragment extends DialogFragment {
    RelativeLayout root;
    View anchor;
    TextView tvGiftCardRules;
    View triangle;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jl_gift_card_rules, container, false);
        ButterKnife.bind(this, view);
        // The text is set here from store_gift_card_rules rather than left to the layout.
        tvGiftCardRules.setText(R.string.store_gift_card_rules);
        return view;
    }

    void onCancel() {
        dismiss();
    }
}
