/*
 * Connects an AccountFragment to its layout. The constructor stores the name and phone-number
 * GeneralItemView rows in the fragment, and debounced taps on the log-out view reach logout along
 * with the clicked view. unbind, allowed once, clears those fields and the listener, then lets the
 * base binding release its own.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class AccountFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AccountFragment target;

  private View logOutView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameGTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameGTV'", GeneralItemView.class);
    target.phoneNumberGTV = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberGTV'", GeneralItemView.class);
    // The log-out view has no fragment field, so this binding holds it in logOutView for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.log_out, "method 'logout'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameGTV = null;
    target.phoneNumberGTV = null;

    logOutView.setOnClickListener(null);
    logOutView = null;

    super.unbind();
  }
}
