/*
 * Binds the views of layout activity_as_checkout to typed final fields so screen code reaches each
 * view without its own lookups. A binding comes from inflate, which inflates the layout and hands
 * its root to bind, or from bind directly on an already inflated root. bind looks up every
 * required id in a fixed order and calls the private constructor only when all are found;
 * otherwise it throws, naming the first id that is missing. The instance only holds view
 * references and keeps no other state.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.widget.EditView;
import com.mivilia.e_tech.widget.GeneralItemView;

/** View binding of layout activity_as_checkout: one field per view id the screen uses. */
public final class ActivityAsCheckoutBinding implements ViewBinding {
  /**
   * The inflated layout root, the same view that was passed to bind; it stays private and is
   * reached through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is named from its view id turned from snake case into camel case
   * (actual_total becomes actualTotal) and typed as the class bind casts that view to, so the
   * field type must change along with the view's class in the layout.
   */
  @NonNull
  public final TextView actualTotal;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressBlock;

  @NonNull
  public final TextView addressHint;

  /**
   * GeneralItemView and EditView are the app's own widget classes; bind casts to them the same way
   * it casts to platform views.
   */
  @NonNull
  public final GeneralItemView alipay;

  @NonNull
  public final LinearLayout bottomBlock;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout businessBlock;

  @NonNull
  public final LinearLayout cartItems;

  @NonNull
  public final EditView evDepositBank;

  @NonNull
  public final EditView evDepositNumber;

  @NonNull
  public final EditView evDesignation;

  @NonNull
  public final EditView evRegisterAddress;

  @NonNull
  public final EditView evRegisterNumber;

  @NonNull
  public final EditView evSraDetailedAddress;

  @NonNull
  public final EditView evSraPhoneNumber;

  @NonNull
  public final EditView evSraRecipient;

  @NonNull
  public final EditView evTaxId;

  @NonNull
  public final CheckBox giftcardDeduction;

  @NonNull
  public final LinearLayout giftcardDeductionBlock;

  @NonNull
  public final TextView giftcardDeductionTitle;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RadioButton rbBusiness;

  @NonNull
  public final RadioButton rbPersonal;

  @NonNull
  public final RadioButton rbVat;

  @NonNull
  public final LinearLayout receiptBlock;

  @NonNull
  public final CheckBox receiptToggle;

  @NonNull
  public final RadioGroup rgType;

  /**
   * scrollView keeps its id's own spelling, R.id.scrollView, because that id is already camel
   * case, unlike the snake-case ids behind the other fields.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout separateReceiptAddressBlock;

  @NonNull
  public final CheckBox separateToggle;

  @NonNull
  public final TextView tierDiscount;

  @NonNull
  public final LinearLayout tierDiscountBlock;

  @NonNull
  public final TextView tierDiscountTitle;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayout vatBlock;

  @NonNull
  public final GeneralItemView wechatPay;

  /**
   * Private so that only bind can create a binding, which guarantees every field was found and is
   * non-null; the parameters follow the alphabetical order of the fields, and many share a type,
   * so a swapped argument would still compile and bind the wrong view.
   */
  private ActivityAsCheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView actualTotal, @NonNull TextView address, @NonNull LinearLayout addressBlock, @NonNull TextView addressHint, @NonNull GeneralItemView alipay, @NonNull LinearLayout bottomBlock, @NonNull Button btnPay, @NonNull LinearLayout businessBlock, @NonNull LinearLayout cartItems, @NonNull EditView evDepositBank, @NonNull EditView evDepositNumber, @NonNull EditView evDesignation, @NonNull EditView evRegisterAddress, @NonNull EditView evRegisterNumber, @NonNull EditView evSraDetailedAddress, @NonNull EditView evSraPhoneNumber, @NonNull EditView evSraRecipient, @NonNull EditView evTaxId, @NonNull CheckBox giftcardDeduction, @NonNull LinearLayout giftcardDeductionBlock, @NonNull TextView giftcardDeductionTitle, @NonNull TextView goodsPrice, @NonNull TextView name, @NonNull TextView phone, @NonNull RadioButton rbBusiness, @NonNull RadioButton rbPersonal, @NonNull RadioButton rbVat, @NonNull LinearLayout receiptBlock, @NonNull CheckBox receiptToggle, @NonNull RadioGroup rgType, @NonNull NestedScrollView scrollView, @NonNull LinearLayout separateReceiptAddressBlock, @NonNull CheckBox separateToggle, @NonNull TextView tierDiscount, @NonNull LinearLayout tierDiscountBlock, @NonNull TextView tierDiscountTitle, @NonNull TextView total, @NonNull LinearLayout vatBlock, @NonNull GeneralItemView wechatPay) {
    this.rootView = rootView;
    this.actualTotal = actualTotal;
    this.address = address;
    this.addressBlock = addressBlock;
    this.addressHint = addressHint;
    this.alipay = alipay;
    this.bottomBlock = bottomBlock;
    this.btnPay = btnPay;
    this.businessBlock = businessBlock;
    this.cartItems = cartItems;
    this.evDepositBank = evDepositBank;
    this.evDepositNumber = evDepositNumber;
    this.evDesignation = evDesignation;
    this.evRegisterAddress = evRegisterAddress;
    this.evRegisterNumber = evRegisterNumber;
    this.evSraDetailedAddress = evSraDetailedAddress;
    this.evSraPhoneNumber = evSraPhoneNumber;
    this.evSraRecipient = evSraRecipient;
    this.evTaxId = evTaxId;
    this.giftcardDeduction = giftcardDeduction;
    this.giftcardDeductionBlock = giftcardDeductionBlock;
    this.giftcardDeductionTitle = giftcardDeductionTitle;
    this.goodsPrice = goodsPrice;
    this.name = name;
    this.phone = phone;
    this.rbBusiness = rbBusiness;
    this.rbPersonal = rbPersonal;
    this.rbVat = rbVat;
    this.receiptBlock = receiptBlock;
    this.receiptToggle = receiptToggle;
    this.rgType = rgType;
    this.scrollView = scrollView;
    this.separateReceiptAddressBlock = separateReceiptAddressBlock;
    this.separateToggle = separateToggle;
    this.tierDiscount = tierDiscount;
    this.tierDiscountBlock = tierDiscountBlock;
    this.tierDiscountTitle = tierDiscountTitle;
    this.total = total;
    this.vatBlock = vatBlock;
    this.wechatPay = wechatPay;
  }

  /**
   * Narrows ViewBinding.getRoot's View to LinearLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAsCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAsCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: inflating with attach true would return the parent
    // instead of the layout root, and bind needs the root; a non-null parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_as_checkout, parent, false);
    // The root is added only after inflation; parent must then be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when an id is missing the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already inflated root and never inflates; the root must be a LinearLayout, or the
   * final cast throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityAsCheckoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the error message below names.
    int id;
    // Each lookup breaks out of this block on null, skipping the return; the code after the block
    // runs only for a missing view, so reaching it always ends in an exception.
    missingId: {
      // Lookups run in alphabetical order of the ids and stop at the first missing one; if
      // actual_total and address were both absent, only actual_total would be reported.
      id = R.id.actual_total;
      // findChildViewById searches the views under rootView and returns the first match or null;
      // its result is cast to the local's type, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      TextView actualTotal = ViewBindings.findChildViewById(rootView, id);
      if (actualTotal == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_block;
      LinearLayout addressBlock = ViewBindings.findChildViewById(rootView, id);
      if (addressBlock == null) {
        break missingId;
      }

      id = R.id.address_hint;
      TextView addressHint = ViewBindings.findChildViewById(rootView, id);
      if (addressHint == null) {
        break missingId;
      }

      id = R.id.alipay;
      GeneralItemView alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.bottom_block;
      LinearLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.business_block;
      LinearLayout businessBlock = ViewBindings.findChildViewById(rootView, id);
      if (businessBlock == null) {
        break missingId;
      }

      id = R.id.cart_items;
      LinearLayout cartItems = ViewBindings.findChildViewById(rootView, id);
      if (cartItems == null) {
        break missingId;
      }

      id = R.id.ev_deposit_bank;
      EditView evDepositBank = ViewBindings.findChildViewById(rootView, id);
      if (evDepositBank == null) {
        break missingId;
      }

      id = R.id.ev_deposit_number;
      EditView evDepositNumber = ViewBindings.findChildViewById(rootView, id);
      if (evDepositNumber == null) {
        break missingId;
      }

      id = R.id.ev_designation;
      EditView evDesignation = ViewBindings.findChildViewById(rootView, id);
      if (evDesignation == null) {
        break missingId;
      }

      id = R.id.ev_register_address;
      EditView evRegisterAddress = ViewBindings.findChildViewById(rootView, id);
      if (evRegisterAddress == null) {
        break missingId;
      }

      id = R.id.ev_register_number;
      EditView evRegisterNumber = ViewBindings.findChildViewById(rootView, id);
      if (evRegisterNumber == null) {
        break missingId;
      }

      id = R.id.ev_sra_detailed_address;
      EditView evSraDetailedAddress = ViewBindings.findChildViewById(rootView, id);
      if (evSraDetailedAddress == null) {
        break missingId;
      }

      id = R.id.ev_sra_phone_number;
      EditView evSraPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (evSraPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ev_sra_recipient;
      EditView evSraRecipient = ViewBindings.findChildViewById(rootView, id);
      if (evSraRecipient == null) {
        break missingId;
      }

      id = R.id.ev_tax_id;
      EditView evTaxId = ViewBindings.findChildViewById(rootView, id);
      if (evTaxId == null) {
        break missingId;
      }

      // Three ids share the giftcard_deduction prefix; each is looked up on its own, so a missing
      // block reports the block's id, not the checkbox's.
      id = R.id.giftcard_deduction;
      CheckBox giftcardDeduction = ViewBindings.findChildViewById(rootView, id);
      if (giftcardDeduction == null) {
        break missingId;
      }

      id = R.id.giftcard_deduction_block;
      LinearLayout giftcardDeductionBlock = ViewBindings.findChildViewById(rootView, id);
      if (giftcardDeductionBlock == null) {
        break missingId;
      }

      id = R.id.giftcard_deduction_title;
      TextView giftcardDeductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftcardDeductionTitle == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rb_business;
      RadioButton rbBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rbBusiness == null) {
        break missingId;
      }

      id = R.id.rb_personal;
      RadioButton rbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonal == null) {
        break missingId;
      }

      id = R.id.rb_vat;
      RadioButton rbVat = ViewBindings.findChildViewById(rootView, id);
      if (rbVat == null) {
        break missingId;
      }

      id = R.id.receipt_block;
      LinearLayout receiptBlock = ViewBindings.findChildViewById(rootView, id);
      if (receiptBlock == null) {
        break missingId;
      }

      id = R.id.receipt_toggle;
      CheckBox receiptToggle = ViewBindings.findChildViewById(rootView, id);
      if (receiptToggle == null) {
        break missingId;
      }

      // rgType is fetched by its own id like the radio buttons, not reached through them, so the
      // group and each button can be missing independently.
      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separate_receipt_address_block;
      LinearLayout separateReceiptAddressBlock = ViewBindings.findChildViewById(rootView, id);
      if (separateReceiptAddressBlock == null) {
        break missingId;
      }

      id = R.id.separate_toggle;
      CheckBox separateToggle = ViewBindings.findChildViewById(rootView, id);
      if (separateToggle == null) {
        break missingId;
      }

      id = R.id.tier_discount;
      TextView tierDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tierDiscount == null) {
        break missingId;
      }

      id = R.id.tier_discount_block;
      LinearLayout tierDiscountBlock = ViewBindings.findChildViewById(rootView, id);
      if (tierDiscountBlock == null) {
        break missingId;
      }

      id = R.id.tier_discount_title;
      TextView tierDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tierDiscountTitle == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.vat_block;
      LinearLayout vatBlock = ViewBindings.findChildViewById(rootView, id);
      if (vatBlock == null) {
        break missingId;
      }

      // The last required lookup; only once it succeeds is the binding constructed.
      id = R.id.wechat_pay;
      GeneralItemView wechatPay = ViewBindings.findChildViewById(rootView, id);
      if (wechatPay == null) {
        break missingId;
      }

      // Arguments go in constructor order; rootView is cast here, so a root that is not a
      // LinearLayout fails only at this point, after every child was found.
      return new ActivityAsCheckoutBinding((LinearLayout) rootView, actualTotal, address, addressBlock, addressHint, alipay, bottomBlock, btnPay, businessBlock, cartItems, evDepositBank, evDepositNumber, evDesignation, evRegisterAddress, evRegisterNumber, evSraDetailedAddress, evSraPhoneNumber, evSraRecipient, evTaxId, giftcardDeduction, giftcardDeductionBlock, giftcardDeductionTitle, goodsPrice, name, phone, rbBusiness, rbPersonal, rbVat, receiptBlock, receiptToggle, rgType, scrollView, separateReceiptAddressBlock, separateToggle, tierDiscount, tierDiscountBlock, tierDiscountTitle, total, vatBlock, wechatPay);
    }
    // getResourceName returns the full package:type/entry form, so a missing wechat_pay view
    // appears as an entry ending in id/wechat_pay in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the id's name, so this message is
    // the only place the missing view is identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
