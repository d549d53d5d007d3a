/*
 * Wires the checkout screen's views into a CheckoutActivity: totals, the receipt and
 * separate-address toggles, payment choices, address details, invoice input blocks, cart items and
 * discount rows. The constructor resolves each id under the source root in a fixed sequence. It
 * fails with an exception from Utils if any required view is missing or of the wrong type, and
 * attaches listeners that forward two checkbox changes and two clicks to the activity. unbind
 * reverses this once: it nulls the activity's fields, detaches the four listeners it kept, then
 * lets the base binding clean up.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;
import com.mivilia.e_tech.aftersales.widget.EditView;
import com.mivilia.e_tech.widget.GeneralItemView;

public class CheckoutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CheckoutActivity target;
    private View view7f09034e;
    private View view7f0903a9;
    private View view7f0900bf;
    private View view7f090049;

    public CheckoutActivity_ViewBinding(CheckoutActivity activity) {
        // Uses the window's decor view as the lookup root, so every id below must exist somewhere
        // in the activity's content hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each findRequiredViewAsType call both finds the id under source and casts the view to
        // the given class, throwing if either step fails, so binding completes only when the
        // layout matches every field.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom_block, "field 'bottom'", LinearLayout.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'tvTotal'", TextView.class);
        target.tvActualTotal = Utils.findRequiredViewAsType(source, R.id.actual_total, "field 'tvActualTotal'", TextView.class);
        // The description names both the field and the method, so a missing view produces an error
        // message that points at both.
        View view = Utils.findRequiredView(source, R.id.receipt_toggle, "field 'tbReceipt' and method 'onReceiptToggleChange'");
        target.tbReceipt = Utils.castView(view, R.id.receipt_toggle, "field 'tbReceipt'", CheckBox.class);
        // Kept so unbind can remove the checked-change listener from this exact view.
        this.view7f09034e = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Forwards the toggled CompoundButton and its new state unchanged, so the activity
                // hears both checking and unchecking, including changes made through setChecked in
                // code.
                target.onReceiptToggleChange(button, isChecked);
            }
        });
        // The local view is reused for each listener-bearing view; every value is copied into its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.separate_toggle, "field 'cbSeparateAddr' and method 'onSRAToggleChange'");
        target.cbSeparateAddr = Utils.castView(view, R.id.separate_toggle, "field 'cbSeparateAddr'", CheckBox.class);
        this.view7f0903a9 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onSRAToggleChange(button, isChecked);
            }
        });
        target.givWechat = Utils.findRequiredViewAsType(source, R.id.wechat_pay, "field 'givWechat'", GeneralItemView.class);
        target.givAlipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'givAlipay'", GeneralItemView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'checkout'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        this.view7f0900bf = view;
        // The debouncing listener keeps rapid repeat taps on the pay button from each reaching
        // checkout.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.checkout();
            }
        });
        // findRequiredView is used without a type here, so any view class is accepted for the
        // divider.
        target.payDivider = Utils.findRequiredView(source, R.id.pay_divider, "field 'payDivider'");
        target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.address_hint, "field 'tvAddressHint'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tvPhone'", TextView.class);
        target.rgReceiptType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgReceiptType'", RadioGroup.class);
        target.receiptBlock = Utils.findRequiredViewAsType(source, R.id.receipt_block, "field 'receiptBlock'", LinearLayout.class);
        target.evDesignation = Utils.findRequiredViewAsType(source, R.id.ev_designation, "field 'evDesignation'", EditView.class);
        target.businessBlock = Utils.findRequiredViewAsType(source, R.id.business_block, "field 'businessBlock'", LinearLayout.class);
        target.evTaxId = Utils.findRequiredViewAsType(source, R.id.ev_tax_id, "field 'evTaxId'", EditView.class);
        target.vatBlock = Utils.findRequiredViewAsType(source, R.id.vat_block, "field 'vatBlock'", LinearLayout.class);
        target.evRegisterAddress = Utils.findRequiredViewAsType(source, R.id.ev_register_address, "field 'evRegisterAddress'", EditView.class);
        target.evRegisterNumber = Utils.findRequiredViewAsType(source, R.id.ev_register_number, "field 'evRegisterNumber'", EditView.class);
        target.evDepositBank = Utils.findRequiredViewAsType(source, R.id.ev_deposit_bank, "field 'evDepositBank'", EditView.class);
        target.evDepositNumber = Utils.findRequiredViewAsType(source, R.id.ev_deposit_number, "field 'evDepositNumber'", EditView.class);
        target.sraBlock = Utils.findRequiredViewAsType(source, R.id.separate_receipt_address_block, "field 'sraBlock'", LinearLayout.class);
        target.evSraRecipient = Utils.findRequiredViewAsType(source, R.id.ev_sra_recipient, "field 'evSraRecipient'", EditView.class);
        target.evSraPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ev_sra_phone_number, "field 'evSraPhoneNumber'", EditView.class);
        target.evSraAddress = Utils.findRequiredViewAsType(source, R.id.ev_sra_detailed_address, "field 'evSraAddress'", EditView.class);
        target.llCartItems = Utils.findRequiredViewAsType(source, R.id.cart_items, "field 'llCartItems'", LinearLayout.class);
        target.tvGoodsPrices = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'tvGoodsPrices'", TextView.class);
        // Like payDivider, the two block fields accept any View type; only their text and checkbox
        // children are type-checked.
        target.blockTierDiscount = Utils.findRequiredView(source, R.id.tier_discount_block, "field 'blockTierDiscount'");
        target.tvTierDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tier_discount_title, "field 'tvTierDiscountTitle'", TextView.class);
        target.tvTierDiscount = Utils.findRequiredViewAsType(source, R.id.tier_discount, "field 'tvTierDiscount'", TextView.class);
        target.blockGiftCardDeduction = Utils.findRequiredView(source, R.id.giftcard_deduction_block, "field 'blockGiftCardDeduction'");
        target.tvGiftCardDeduction = Utils.findRequiredViewAsType(source, R.id.giftcard_deduction_title, "field 'tvGiftCardDeduction'", TextView.class);
        target.cbGiftCardDeduction = Utils.findRequiredViewAsType(source, R.id.giftcard_deduction, "field 'cbGiftCardDeduction'", CheckBox.class);
        // The address block gets a click handler but no activity field, so this binding's own
        // field is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.address_block, "method 'onAddressClicked'");
        this.view7f090049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                // Passes the clicked view through, unlike the pay button, whose checkout method
                // takes no argument.
                target.onAddressClicked(clickedView);
            }
        });
    }

    /**
     * Clears everything the constructor set up; calling it a second time throws because target is
     * already null.
     */
    public void unbind() {
        CheckoutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before any other step, so any later call hits the exception above
            // instead of clearing twice.
            this.target = null;
            // Nulling the activity's view fields stops it from keeping the old view hierarchy
            // reachable after unbinding.
            target.scrollView = null;
            target.bottom = null;
            target.tvTotal = null;
            target.tvActualTotal = null;
            target.tbReceipt = null;
            target.cbSeparateAddr = null;
            target.givWechat = null;
            target.givAlipay = null;
            target.btnPay = null;
            target.payDivider = null;
            target.tvAddressHint = null;
            target.tvAddress = null;
            target.tvName = null;
            target.tvPhone = null;
            target.rgReceiptType = null;
            target.receiptBlock = null;
            target.evDesignation = null;
            target.businessBlock = null;
            target.evTaxId = null;
            target.vatBlock = null;
            target.evRegisterAddress = null;
            target.evRegisterNumber = null;
            target.evDepositBank = null;
            target.evDepositNumber = null;
            target.sraBlock = null;
            target.evSraRecipient = null;
            target.evSraPhoneNumber = null;
            target.evSraAddress = null;
            target.llCartItems = null;
            target.tvGoodsPrices = null;
            target.blockTierDiscount = null;
            target.tvTierDiscountTitle = null;
            target.tvTierDiscount = null;
            target.blockGiftCardDeduction = null;
            target.tvGiftCardDeduction = null;
            target.cbGiftCardDeduction = null;
            ((CompoundButton) this.view7f09034e).setOnCheckedChangeListener(null);
            this.view7f09034e = null;
            ((CompoundButton) this.view7f0903a9).setOnCheckedChangeListener(null);
            this.view7f0903a9 = null;
            // Listeners are detached through the kept view references because each anonymous
            // listener holds the activity; the two checkboxes above need a CompoundButton cast
            // because those fields are typed as View.
            this.view7f0900bf.setOnClickListener(null);
            this.view7f0900bf = null;
            this.view7f090049.setOnClickListener(null);
            this.view7f090049 = null;
            // The base binding is cleared last, after this class has released its own fields and
            // listeners.
            super.unbind();
        }
    }
}
