/*
 * Connects CreateAccountActivity's two view fields and two click handlers to views in its layout,
 * and undoes that in unbind. The constructor looks up each id, assigns the activity's fields and
 * installs debouncing click listeners that call back into the activity. unbind nulls those fields,
 * detaches the listeners and can succeed only once.
 */
package com.mivilia.e_tech.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  private CreateAccountActivity target;

  private View tosPpView;
  private View createAccountView;

  @UiThread
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    this.target = target;

    View view;
    // tv_tos_pp is both a field and a click target, so one lookup serves both; the description
    // text is what the lookup error names if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_tos_pp, "field 'tvTosPP' and method 'showTosPP'");
    target.tvTosPP = Utils.castView(view, R.id.tv_tos_pp, "field 'tvTosPP'", TextView.class);
    // The clicked views are kept only so unbind can remove their listeners.
    tosPpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTosPP();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_your_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_create_my_account, "method 'createMyAccount'");
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMyAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTosPP = null;
    target.etName = null;

    // Clearing listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    tosPpView.setOnClickListener(null);
    tosPpView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
  }
}
