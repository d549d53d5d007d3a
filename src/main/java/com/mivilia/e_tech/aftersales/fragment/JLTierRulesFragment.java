/*
 * Dialog showing the gold and platinum tier rules. onCreateView inflates fragment_jl_tier_rules,
 * binds its views and fills the two rule texts from string resources, and onRoot closes the
 * dialog.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;

import butterknife.ButterKnife;

/** The membership tiers and how each is reached; a tap anywhere closes it. */
public class JLTierRulesFragment extends DialogFragment {
    /**
     * Views of the tier rules layout; the two rule texts are the only ones set in code.
     */
    RelativeLayout root;
    View bar;
    View dotGold;
    TextView textGold;
    LinearLayout goldTip;
    View goldTriangle;
    TextView tvRuleGold;
    TextView tvRulePlatinum;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jl_tier_rules, container, false);
        ButterKnife.bind(this, view);
        tvRuleGold.setText(R.string.store_rule_gold);
        tvRulePlatinum.setText(R.string.store_rule_platinum);
        return view;
    }

    /**
     * Dismisses the dialog, removing it from the fragment manager that showed it.
     */
    void onRoot() {
        dismiss();
    }
}
