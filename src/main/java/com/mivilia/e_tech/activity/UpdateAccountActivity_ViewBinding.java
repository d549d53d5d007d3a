/*
 * Looks up the account-editing screen's views under a root view, stores them on the activity's
 * fields, and wires three clickable views to the activity's confirm, birthday-picker and
 * verification-code handlers. The parent binding runs first in the constructor and last in unbind,
 * so its views are bound before these and cleared after them. The three view fields keep the views
 * that have listeners so unbind can detach them, and unbind works once per binding and throws on
 * any later call.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class UpdateAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind, where a null marks the binding as already cleared.
   */
  private UpdateAccountActivity target;

  private View view7f0900a8;

  private View view7f090078;

  private View view7f0900c9;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  @UiThread
  public UpdateAccountActivity_ViewBinding(UpdateAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAccountActivity_ViewBinding(final UpdateAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type. A layout missing any of these ids therefore fails at
    // bind time rather than on first use.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.nameBlock = Utils.findRequiredView(source, R.id.name_block, "field 'nameBlock'");
    target.birthdayBlock = Utils.findRequiredView(source, R.id.birthday_block, "field 'birthdayBlock'");
    // Fetched once as a plain View so the same instance is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f0900a8 = view;
    // The debouncing listener drops a click that arrives too soon after an earlier one, so a quick
    // double tap calls onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_option, "field 'birthdayOption' and method 'pickBirthday'");
    // Stored as a plain View, so no type check is made for this field.
    target.birthdayOption = view;
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickBirthday();
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'tvBirthday'", TextView.class);
    target.ivBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.birthday_arrow, "field 'ivBirthdayArrow'", ImageView.class);
    target.changeBlock = Utils.findRequiredView(source, R.id.change_phone_block, "field 'changeBlock'");
    target.tvChangeTitle = Utils.findRequiredViewAsType(source, R.id.change_phone_title, "field 'tvChangeTitle'", TextView.class);
    target.tvChangeTip = Utils.findRequiredViewAsType(source, R.id.change_phone_tip, "field 'tvChangeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'getVerifyCode'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.numberBlock = Utils.findRequiredView(source, R.id.number_block, "field 'numberBlock'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_phone_prefix, "field 'spinner'", Spinner.class);
    target.unregisterBlock = Utils.findRequiredView(source, R.id.unregister_block, "field 'unregisterBlock'");
    target.tvCheckInfos = Utils.findRequiredViewAsType(source, R.id.check_infos, "field 'tvCheckInfos'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding counts as used even if a later step throws.
    this.target = null;

    target.etName = null;
    target.nameBlock = null;
    target.birthdayBlock = null;
    target.btnConfirm = null;
    target.birthdayOption = null;
    target.tvBirthday = null;
    target.ivBirthdayArrow = null;
    target.changeBlock = null;
    target.tvChangeTitle = null;
    target.tvChangeTip = null;
    target.btnSendCode = null;
    target.etCode = null;
    target.numberBlock = null;
    target.etPhone = null;
    target.spinner = null;
    target.unregisterBlock = null;
    target.tvCheckInfos = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // could otherwise keep alive.
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;

    super.unbind();
  }
}
