/*
 * Shows the member page. onCreateView inflates fragment_jl_loyalty and binds its views. onResume
 * fills the tier name and the gift-card count from the user saved in Prefs, and onDestroyView
 * releases the binding. Each tap handler either opens a dialog as a child fragment through show or
 * starts another screen. The user is read again on every resume, so a change saved to Prefs while
 * the page is hidden appears once the page returns.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.NotificationsActivity;
import com.mivilia.e_tech.aftersales.domain.User;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.utils.UDeskUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The member page ("me"): the member card with tier and gift cards, the tier and gift-card rules, the member
 * benefits, and the ways to reach the store's service.
 */
public class JLLoyaltyFragment extends Fragment {
    /**
     * Views of the member card layout; of these, level and giftCardNum are the only ones any
     * method here writes to.
     */
    RelativeLayout card;
    FrameLayout cardBottom;
    RelativeLayout progressBlock;
    ProgressBar progressBar;
    View dotGold;
    View dotPlatinum;
    TextView textGold;
    View root;
    TextView level;
    TextView nextLevel;
    TextView myPoints;
    TextView numPoints;
    TextView giftCardNum;
    TextView tvNum;
    TextView tvExpire;
    TextView tvPointsGiftCard;

    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it; it is null
     * until the view has been created.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jl_loyalty, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = Prefs.get(getContext()).getJLUser();
        // With no saved user or no VIP record there is nothing to fill, so the card keeps whatever
        // text its views already hold.
        if (user == null || user.getUserVip() == null) return;
        String grade = user.getUserVip().getVipGrade();
        // Looks up a string resource named "tier_" plus the grade; grade "gold", for example,
        // looks for tier_gold. getIdentifier returns 0 when no such resource exists, and the raw
        // grade is then shown as it is.
        int id = getResources().getIdentifier("tier_" + grade, "string", getContext().getPackageName());
        level.setText(id == 0 ? grade : getString(id));
        // A null gift-card array counts as 0 cards rather than failing; otherwise the count is the
        // array's length.
        giftCardNum.setText(String.valueOf(user.getUserGiftCards() == null ? 0 : user.getUserGiftCards().length));
    }

    @Override
    public void onDestroyView() {
        // Releases the binding from onCreateView before the view is destroyed; if the view is
        // rebuilt, a later onCreateView makes a new binding.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment's lifecycle; the tag
     * is the dialog class's simple name.
     */
    private void show(androidx.fragment.app.DialogFragment dialog) {
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    void showGiftCardRules() {
        show(new JLGiftCardRulesFragment());
    }

    void showTierRules() {
        show(new JLTierRulesFragment());
    }

    void showMemberRules() {
        // The benefit dialog takes a title and a description string resource; the same dialog
        // class serves the member rules, the points text and each benefit below.
        show(JLBenefitDialogFragment.newInstance(R.string.store_member_rules, R.string.store_member_rules_desc));
    }

    void showPointsHistory() {
        show(JLBenefitDialogFragment.newInstance(R.string.store_points, R.string.store_points_desc));
    }

    void callServiceOnClick() {
        show(new CallServiceFragment());
    }

    /** Store orders reach the user as notifications; each opens its order details. */
    void ordersOnClick() {
        // Starts the notifications screen as a new activity, leaving this page underneath it.
        startActivity(new Intent(getContext(), NotificationsActivity.class));
    }

    void livechat() {
        // Passes the saved user as it is, which can be null, as the check in onResume shows.
        UDeskUtil.entryChat(getContext(), Prefs.get(getContext()).getJLUser());
    }

    void onInfo() {
        show(JLBenefitDialogFragment.newInstance(R.string.store_benefit_info, R.string.store_benefit_info_desc));
    }

    void onTryout() {
        show(JLBenefitDialogFragment.newInstance(R.string.store_benefit_tryout, R.string.store_benefit_tryout_desc));
    }

    void onReservation() {
        show(JLBenefitDialogFragment.newInstance(R.string.store_benefit_reservation, R.string.store_benefit_reservation_desc));
    }

    void onBirthday() {
        show(JLBenefitDialogFragment.newInstance(R.string.store_benefit_birthday, R.string.store_benefit_birthday_desc));
    }

    void onMemberDiscount() {
        show(JLBenefitDialogFragment.newInstance(R.string.store_benefit_discount, R.string.store_benefit_discount_desc));
    }
}
