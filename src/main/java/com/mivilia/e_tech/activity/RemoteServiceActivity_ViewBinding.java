/*
 * Binds the remote-service checkout screen into the activity: a payment item manager, a layout
 * holding shopping items, a total text, phone and email inputs with check boxes, and the pay-now
 * button. A click on pay-now calls startCheckoutActivity. unbind clears all eight fields and that
 * one listener, and throws if the bindings were already cleared.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

public class RemoteServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RemoteServiceActivity target;

  private View view2131296474;

  public RemoteServiceActivity_ViewBinding(RemoteServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteServiceActivity_ViewBinding(final RemoteServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.paymentIVM = Utils.findRequiredViewAsType(source, R.id.ivm_payment, "field 'paymentIVM'", ItemViewManager.class);
    target.shoppingItemContainer = Utils.findRequiredViewAsType(source, R.id.shopping_item_container, "field 'shoppingItemContainer'", LinearLayout.class);
    target.totalTV = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalTV'", TextView.class);
    // Fetched as a View and cast so the same object fills btnPayNow and receives the listener. It
    // is also kept in its own field because unbind still needs it after btnPayNow has been nulled.
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'btnPayNow' and method 'startCheckoutActivity'");
    target.btnPayNow = Utils.castView(view, R.id.pay_now, "field 'btnPayNow'", Button.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startCheckoutActivity();
      }
    });
    // The contact fields are bound after the button; lookup order matters only in that the first
    // failing lookup throws and stops the rest.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.checkPhone = Utils.findRequiredViewAsType(source, R.id.phone_toggle, "field 'checkPhone'", CheckBox.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.checkEmail = Utils.findRequiredViewAsType(source, R.id.email_toggle, "field 'checkEmail'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RemoteServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentIVM = null;
    target.shoppingItemContainer = null;
    target.totalTV = null;
    target.btnPayNow = null;
    target.etPhone = null;
    target.checkPhone = null;
    target.etEmail = null;
    target.checkEmail = null;

    view2131296474.setOnClickListener(null);
    view2131296474 = null;

    super.unbind();
  }
}
