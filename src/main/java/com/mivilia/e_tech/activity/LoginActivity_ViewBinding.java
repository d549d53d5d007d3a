/*
 * Looks up the login screen's views in a root view, stores them in the activity's fields, and
 * sends clicks on the send-code and get-started buttons to the activity's getVerifyCode and
 * getStarted. The constructor does all lookups and wiring at once. unbind reverses that work and
 * may run only once per instance, because a second call finds target null and throws.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View view2131296358;

  private View view2131296363;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise a required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_phone_prefix, "field 'spinner'", Spinner.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The button is fetched once as a plain View and then cast, because the same view both fills
    // btnSend and receives the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSend' and method 'getVerifyCode'");
    target.btnSend = Utils.castView(view, R.id.btn_send_code, "field 'btnSend'", Button.class);
    // Kept so unbind can detach the listener, which captures target and would otherwise keep the
    // activity reachable from the view.
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerifyCode();
      }
    });
    target.tvTipReadTos = Utils.findRequiredViewAsType(source, R.id.tip_read_tos, "field 'tvTipReadTos'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'getStarted'");
    target.btnGetStarted = Utils.castView(view, R.id.btn_get_started, "field 'btnGetStarted'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getStarted();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.spinner = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnSend = null;
    target.tvTipReadTos = null;
    target.cbAgree = null;
    target.btnGetStarted = null;

    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;

    super.unbind();
  }
}
