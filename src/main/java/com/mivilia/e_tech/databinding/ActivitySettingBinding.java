/*
 * Gives the settings screen typed access to its views: thirteen btn text views, two LinearLayout
 * blocks, a scroll view, two house text views, and a nested binding for the line_address_book
 * view. Both inflate overloads build the tree and hand it to bind, which looks up nineteen ids in
 * a fixed order. The line_address_book view is not stored as a view; it is wrapped at once with
 * LineBinding.bind, and the field holds that binding. Only when every lookup succeeds is the root
 * cast to LinearLayout and the private constructor called. The first absent id becomes a
 * NullPointerException naming it.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout activity_setting: one field per view id the screen uses. */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the view passed to bind, which must be a LinearLayout for the
   * cast at the end of bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAboutUs;

  @NonNull
  public final TextView btnAccountSafety;

  @NonNull
  public final TextView btnAddressBook;

  @NonNull
  public final TextView btnAutomation;

  @NonNull
  public final TextView btnLanguage;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnMaintenance;

  @NonNull
  public final TextView btnPersonalDataCollected;

  @NonNull
  public final TextView btnPersonalDataShared;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnPrivacySettings;

  @NonNull
  public final TextView btnReturnPolicy;

  @NonNull
  public final TextView btnTos;

  @NonNull
  public final LinearLayout controlsBlock;

  @NonNull
  public final LinearLayout houseBlock;

  /**
   * Holds the binding that LineBinding.bind built from the view with id line_address_book, not
   * that view itself.
   */
  @NonNull
  public final LineBinding lineAddressBook;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvHouseRole;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAboutUs, @NonNull TextView btnAccountSafety, @NonNull TextView btnAddressBook, @NonNull TextView btnAutomation, @NonNull TextView btnLanguage, @NonNull TextView btnLogout, @NonNull TextView btnMaintenance, @NonNull TextView btnPersonalDataCollected, @NonNull TextView btnPersonalDataShared, @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnPrivacySettings, @NonNull TextView btnReturnPolicy, @NonNull TextView btnTos, @NonNull LinearLayout controlsBlock, @NonNull LinearLayout houseBlock, @NonNull LineBinding lineAddressBook, @NonNull ScrollView scrollView, @NonNull TextView tvHouseName, @NonNull TextView tvHouseRole) {
    this.rootView = rootView;
    this.btnAboutUs = btnAboutUs;
    this.btnAccountSafety = btnAccountSafety;
    this.btnAddressBook = btnAddressBook;
    this.btnAutomation = btnAutomation;
    this.btnLanguage = btnLanguage;
    this.btnLogout = btnLogout;
    this.btnMaintenance = btnMaintenance;
    this.btnPersonalDataCollected = btnPersonalDataCollected;
    this.btnPersonalDataShared = btnPersonalDataShared;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnPrivacySettings = btnPrivacySettings;
    this.btnReturnPolicy = btnReturnPolicy;
    this.btnTos = btnTos;
    this.controlsBlock = controlsBlock;
    this.houseBlock = houseBlock;
    this.lineAddressBook = lineAddressBook;
    this.scrollView = scrollView;
    this.tvHouseName = tvHouseName;
    this.tvHouseRole = tvHouseRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the root's layout params. Attaching, if requested, happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the failure path can name it. Example: in a tree
    // lacking btn_tos, the first twelve lookups succeed, id is R.id.btn_tos at the break, and the
    // remaining six ids are never searched for.
    int id;
    missingId: {
      id = R.id.btn_about_us;
      TextView btnAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUs == null) {
        break missingId;
      }

      id = R.id.btn_account_safety;
      TextView btnAccountSafety = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountSafety == null) {
        break missingId;
      }

      id = R.id.btn_address_book;
      TextView btnAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (btnAddressBook == null) {
        break missingId;
      }

      id = R.id.btn_automation;
      TextView btnAutomation = ViewBindings.findChildViewById(rootView, id);
      if (btnAutomation == null) {
        break missingId;
      }

      id = R.id.btn_language;
      TextView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_maintenance;
      TextView btnMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintenance == null) {
        break missingId;
      }

      id = R.id.btn_personal_data_collected;
      TextView btnPersonalDataCollected = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalDataCollected == null) {
        break missingId;
      }

      id = R.id.btn_personal_data_shared;
      TextView btnPersonalDataShared = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalDataShared == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_privacy_settings;
      TextView btnPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacySettings == null) {
        break missingId;
      }

      id = R.id.btn_return_policy;
      TextView btnReturnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_tos;
      TextView btnTos = ViewBindings.findChildViewById(rootView, id);
      if (btnTos == null) {
        break missingId;
      }

      // Lookups move here from the thirteen btn text views to the layout groups, following the
      // constructor's parameter order.
      id = R.id.controls_block;
      LinearLayout controlsBlock = ViewBindings.findChildViewById(rootView, id);
      if (controlsBlock == null) {
        break missingId;
      }

      id = R.id.house_block;
      LinearLayout houseBlock = ViewBindings.findChildViewById(rootView, id);
      if (houseBlock == null) {
        break missingId;
      }

      id = R.id.line_address_book;
      // Only the presence of this id is checked here. Typed access to its contents comes from the
      // nested binding built right after.
      View lineAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (lineAddressBook == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if LineBinding.bind throws, scrollView and the two
      // house text views are never searched for.
      LineBinding binding_lineAddressBook = LineBinding.bind(lineAddressBook);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_house_role;
      TextView tvHouseRole = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseRole == null) {
        break missingId;
      }

      // The cast and constructor run only after all nineteen lookups succeeded.
      // binding_lineAddressBook fills the lineAddressBook field.
      return new ActivitySettingBinding((LinearLayout) rootView, btnAboutUs, btnAccountSafety, btnAddressBook, btnAutomation, btnLanguage, btnLogout, btnMaintenance, btnPersonalDataCollected, btnPersonalDataShared, btnPrivacyPolicy, btnPrivacySettings, btnReturnPolicy, btnTos, controlsBlock, houseBlock, binding_lineAddressBook, scrollView, tvHouseName, tvHouseRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full package:type/entry name, so the message identifies the
    // absent view, for example the tv_house_role entry when that id is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
