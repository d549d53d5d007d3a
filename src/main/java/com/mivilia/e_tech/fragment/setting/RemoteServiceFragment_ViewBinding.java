/*
 * Attaches the remote service fragment's payment list, item container, total label, pay button,
 * phone and email fields and their checkboxes to the layout views by id. Each lookup requires the
 * view to exist and to have the expected type. The pay button's debounced click calls
 * startCheckoutActivity with the clicked view. unbind nulls every field, detaches that listener
 * and then lets the base class release its own bindings.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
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

public class RemoteServiceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RemoteServiceFragment target;

  /**
   * Held separately so the listener can still be removed in unbind after btnPayNow has been
   * nulled.
   */
  private View btnPayNowView;

  @UiThread
  public RemoteServiceFragment_ViewBinding(final RemoteServiceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.paymentIVM = Utils.findRequiredViewAsType(source, R.id.ivm_payment, "field 'paymentIVM'", ItemViewManager.class);
    target.shoppingItemContainer = Utils.findRequiredViewAsType(source, R.id.shopping_item_container, "field 'shoppingItemContainer'", LinearLayout.class);
    target.totalTV = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'btnPayNow' and method 'startCheckoutActivity'");
    target.btnPayNow = Utils.castView(view, R.id.pay_now, "field 'btnPayNow'", Button.class);
    btnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because startCheckoutActivity later forwards it to
        // onFragmentInteraction after an Alipay payment.
        target.startCheckoutActivity(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.checkPhone = Utils.findRequiredViewAsType(source, R.id.phone_toggle, "field 'checkPhone'", CheckBox.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.checkEmail = Utils.findRequiredViewAsType(source, R.id.email_toggle, "field 'checkEmail'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RemoteServiceFragment target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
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

    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;

    super.unbind();
  }
}
