/*
 * Binds HomeSettingActivity's settings page. It uses one home card and several GeneralItemView
 * rows, and each gets a debounced click listener that starts a different screen through the
 * activity's start methods. Five of the six clickable views are also typed fields on the activity.
 * The scenes-in-widgets row is kept only by this binding. unbind nulls the five activity fields,
 * clears all six listeners and then calls the superclass unbind.
 */
package com.mivilia.e_tech.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.HomeCard;

public class HomeSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeSettingActivity target;

  /**
   * Each of these six View fields holds a clicked view so unbind can remove its listener. They
   * mirror the activity fields only in part.
   */
  private View homeCard;

  private View useAccess;

  private View privacyMode;

  private View configFile;

  private View contactUs;

  private View scenesInWidgets;

  public HomeSettingActivity_ViewBinding(HomeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSettingActivity_ViewBinding(final HomeSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // castView requires a HomeCard here. The listener calls startSelectHomeActivity, and the click
    // argument is ignored.
    view = Utils.findRequiredView(source, R.id.home_card, "field 'homeCard' and method 'startSelectHomeActivity'");
    target.homeCard = Utils.castView(view, R.id.home_card, "field 'homeCard'", HomeCard.class);
    homeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSelectHomeActivity();
      }
    });
    // The item rows follow one pattern. The view is found once, cast to GeneralItemView for the
    // activity field and stored untyped here for its listener.
    view = Utils.findRequiredView(source, R.id.gtv_user_access, "field 'useAccess' and method 'startUserAccessActivity'");
    target.useAccess = Utils.castView(view, R.id.gtv_user_access, "field 'useAccess'", GeneralItemView.class);
    useAccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUserAccessActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_privacy_mode, "field 'privacyMode' and method 'startPrivacyModeActivity'");
    target.privacyMode = Utils.castView(view, R.id.gtv_privacy_mode, "field 'privacyMode'", GeneralItemView.class);
    privacyMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPrivacyModeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_configuration_file, "field 'configFile' and method 'startConfigurationFileActivity'");
    target.configFile = Utils.castView(view, R.id.gtv_configuration_file, "field 'configFile'", GeneralItemView.class);
    configFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startConfigurationFileActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_contact_us, "field 'contactUs' and method 'startContactUsActivity'");
    target.contactUs = Utils.castView(view, R.id.gtv_contact_us, "field 'contactUs'", GeneralItemView.class);
    contactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startContactUsActivity();
      }
    });
    // This row has no activity field, so it is never checked against a type, and unbind leaves no
    // activity field to null for it.
    view = Utils.findRequiredView(source, R.id.gtv_scenes_in_widgets, "method 'startScenesInWidgetsActivity'");
    scenesInWidgets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startScenesInWidgetsActivity();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSettingActivity target = this.target;
    // The guard makes a second unbind throw before any view reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCard = null;
    target.useAccess = null;
    target.privacyMode = null;
    target.configFile = null;
    target.contactUs = null;

    // Listeners are removed after the activity fields are nulled. Each one still captures the
    // activity, so clearing them releases it from these views.
    homeCard.setOnClickListener(null);
    homeCard = null;
    useAccess.setOnClickListener(null);
    useAccess = null;
    privacyMode.setOnClickListener(null);
    privacyMode = null;
    configFile.setOnClickListener(null);
    configFile = null;
    contactUs.setOnClickListener(null);
    contactUs = null;
    scenesInWidgets.setOnClickListener(null);
    scenesInWidgets = null;

    super.unbind();
  }
}
