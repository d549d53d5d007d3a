/*
 * Binds AccountActivity's views with Butter Knife. The constructor finds each required view by id
 * in the source tree and stores the typed references in the activity's fields. It gives four
 * clickable rows debounced listeners, and every one of them calls the activity's changeSettings
 * with the clicked view. The binding keeps those rows in its own fields so that unbind can detach
 * their listeners. unbind clears the activity's fields, removes the listeners and then calls the
 * superclass unbind, and it may run only once.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks a binding that is already
   * cleared.
   */
  private AccountActivity target;

  /**
   * The four View fields below exist only so unbind can remove the click listeners it attached.
   */
  private View birthdayOption;

  private View nameOption;

  private View bindingPhoneOption;

  private View unregisterOption;

  /**
   * Searches the window's decor view, so the content view must already be set; any required id
   * missing from that tree makes the lookup throw.
   */
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // The birthday row is both an activity field and a click target, so one lookup feeds both
    // assignments.
    view = Utils.findRequiredView(source, R.id.birthday_option, "field 'birthdayOption' and method 'changeSettings'");
    target.birthdayOption = view;
    birthdayOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettings(p0);
      }
    });
    target.ivBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.birthday_arrow, "field 'ivBirthdayArrow'", ImageView.class);
    target.tvMemberId = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'tvMemberId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tvPhone'", TextView.class);
    // The name, phone and unregister rows have no activity field, and this binding is the only
    // holder of them. They share the changeSettings handler, which receives the clicked view as
    // its argument.
    view = Utils.findRequiredView(source, R.id.name_option, "method 'changeSettings'");
    nameOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_phone_option, "method 'changeSettings'");
    bindingPhoneOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregister_option, "method 'changeSettings'");
    unregisterOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettings(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // The target is read and nulled before anything else, so a second call throws here rather than
    // dereferencing listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBirthday = null;
    target.birthdayOption = null;
    target.ivBirthdayArrow = null;
    target.tvMemberId = null;
    target.tvPhone = null;

    // Each anonymous listener captures the activity, so removing it keeps these views from holding
    // the activity after unbind.
    birthdayOption.setOnClickListener(null);
    birthdayOption = null;
    nameOption.setOnClickListener(null);
    nameOption = null;
    bindingPhoneOption.setOnClickListener(null);
    bindingPhoneOption = null;
    unregisterOption.setOnClickListener(null);
    unregisterOption = null;

    super.unbind();
  }
}
