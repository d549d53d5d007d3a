/*
 * Binds SettingActivity's controls block, house name and role labels, and the address-book,
 * language and return-policy buttons with their divider lines, then wires twelve clickable views
 * to the activity's handlers. Three of those clickable views are also activity fields; the other
 * nine exist here only as listener holders. unbind clears the view fields, then each listener,
 * then defers to the superclass.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Each of these twelve fields holds one clicked view from the constructor so unbind can clear
   * its listener; none is read anywhere else in this class.
   */
  private View view7f09009c;

  private View view7f0900b6;

  private View view7f0900c6;

  private View view7f0901f9;

  private View view7f090096;

  private View view7f09009f;

  private View view7f0900b9;

  private View view7f0900ce;

  private View view7f0900c1;

  private View view7f090097;

  private View view7f0900c2;

  private View view7f0900b8;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups run top to bottom; the first id missing from the layout, or bound to a view
    // of the wrong type, throws IllegalStateException and leaves the rest unbound.
    target.controlsBlock = Utils.findRequiredViewAsType(source, R.id.controls_block, "field 'controlsBlock'", LinearLayout.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvHouseRole = Utils.findRequiredViewAsType(source, R.id.tv_house_role, "field 'tvHouseRole'", TextView.class);
    // Looked up once and used both for btnAddressBook and for its click handler, so the two always
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_address_book, "field 'btnAddressBook' and method 'addressOnClick'");
    target.btnAddressBook = Utils.castView(view, R.id.btn_address_book, "field 'btnAddressBook'", TextView.class);
    view7f09009c = view;
    // Debouncing drops repeat taps that arrive in quick succession, so one double tap calls
    // addressOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressOnClick();
      }
    });
    // Divider lines are bound as plain Views, so any view type in the layout works for them.
    target.lineAddressBook = Utils.findRequiredView(source, R.id.line_address_book, "field 'lineAddressBook'");
    view = Utils.findRequiredView(source, R.id.btn_language, "field 'btnLanguage' and method 'languageOnClick'");
    target.btnLanguage = Utils.castView(view, R.id.btn_language, "field 'btnLanguage'", TextView.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.languageOnClick();
      }
    });
    target.lineLanguage = Utils.findRequiredView(source, R.id.line_language, "field 'lineLanguage'");
    view = Utils.findRequiredView(source, R.id.btn_return_policy, "field 'btnReturnPolicy' and method 'showReturnPolicy'");
    target.btnReturnPolicy = Utils.castView(view, R.id.btn_return_policy, "field 'btnReturnPolicy'", TextView.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showReturnPolicy();
      }
    });
    target.lineReturnPolicy = Utils.findRequiredView(source, R.id.line_return_policy, "field 'lineReturnPolicy'");
    // house_block, like the buttons after it, has no field in the activity and is bound only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.house_block, "method 'onHouseSettings'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHouseSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_us, "method 'aboutOnClick'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_automation, "method 'autoOnClick'");
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_maintenance, "method 'maintenanceOnClick'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maintenanceOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tos, "method 'showTOS'");
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_policy, "method 'showPP'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPP();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_safety, "method 'showAccount'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_settings, "method 'showPermissions'");
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPermissions();
      }
    });
    // logout is wired like the rest, so a quick double tap on it reaches the activity only once.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are cleared first so the activity no longer refers to the layout's views after
    // unbinding.
    target.controlsBlock = null;
    target.tvHouseName = null;
    target.tvHouseRole = null;
    target.btnAddressBook = null;
    target.lineAddressBook = null;
    target.btnLanguage = null;
    target.lineLanguage = null;
    target.btnReturnPolicy = null;
    target.lineReturnPolicy = null;

    // Each listener is set to null so the clicked views stop referencing the anonymous listeners,
    // which capture target.
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;

    super.unbind();
  }
}
