/*
 * Binds the settings screen's ten GeneralItemView rows from the inflated layout into
 * SettingFragment's fields, sends every row's click through a DebouncingOnClickListener to the
 * single target.onClickHandler, and reads the selected-item color into target.selectedColor. The
 * constructor runs on the UI thread once the layout exists and hands the same target and source to
 * the base binding first. unbind works in the opposite direction: it clears the target's fields,
 * detaches and drops each stored view, and then releases the base binding. A second unbind throws
 * instead of clearing again.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private SettingFragment target;

  /**
   * Each of these view fields keeps one clickable row, so unbind can still remove that row's
   * listener after the target's own field has been nulled.
   */
  private View view2131296467;

  private View view2131296459;

  private View view2131296452;

  private View view2131296454;

  private View view2131296458;

  private View view2131296451;

  private View view2131296453;

  private View view2131296449;

  private View view2131296455;

  private View view2131296448;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    // The base binding receives the same target and source before any row here is looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from source, so a layout missing any of these rows fails here rather than at the first
    // click.
    view = Utils.findRequiredView(source, R.id.home_card, "field 'homeCard' and method 'onClickHandler'");
    // castView fails in the same way if the found view is not a GeneralItemView; the local view
    // variable is reused for every row that follows.
    target.homeCard = Utils.castView(view, R.id.home_card, "field 'homeCard'", GeneralItemView.class);
    view2131296467 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClickHandler once. The anonymous listener captures
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    // Every remaining row repeats the same lookup, cast, store and listener steps, and they all
    // share one handler, which has to tell rows apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.gtv_user_access, "field 'useAccess' and method 'onClickHandler'");
    target.useAccess = Utils.castView(view, R.id.gtv_user_access, "field 'useAccess'", GeneralItemView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_configuration_file, "field 'configurationFile' and method 'onClickHandler'");
    target.configurationFile = Utils.castView(view, R.id.gtv_configuration_file, "field 'configurationFile'", GeneralItemView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_language, "field 'language' and method 'onClickHandler'");
    target.language = Utils.castView(view, R.id.gtv_language, "field 'language'", GeneralItemView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_software_update, "field 'softwareUpdate' and method 'onClickHandler'");
    target.softwareUpdate = Utils.castView(view, R.id.gtv_software_update, "field 'softwareUpdate'", GeneralItemView.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_community_service, "field 'communityService' and method 'onClickHandler'");
    target.communityService = Utils.castView(view, R.id.gtv_community_service, "field 'communityService'", GeneralItemView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_contact_us, "field 'contactUs' and method 'onClickHandler'");
    target.contactUs = Utils.castView(view, R.id.gtv_contact_us, "field 'contactUs'", GeneralItemView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_account, "field 'account' and method 'onClickHandler'");
    target.account = Utils.castView(view, R.id.gtv_account, "field 'account'", GeneralItemView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_privacy_mode, "field 'privacyMode' and method 'onClickHandler'");
    target.privacyMode = Utils.castView(view, R.id.gtv_privacy_mode, "field 'privacyMode'", GeneralItemView.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_about, "field 'about' and method 'onClickHandler'");
    target.about = Utils.castView(view, R.id.gtv_about, "field 'about'", GeneralItemView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });

    // The color is resolved through the source view's context; ContextCompat picks the call that
    // suits the running API level.
    target.selectedColor = ContextCompat.getColor(source.getContext(), R.color.setting_item_selected);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Because target is copied to a local and the field is nulled straight after, a repeated
    // unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views that belong to a torn-down
    // layout.
    target.homeCard = null;
    target.useAccess = null;
    target.configurationFile = null;
    target.language = null;
    target.softwareUpdate = null;
    target.communityService = null;
    target.contactUs = null;
    target.account = null;
    target.privacyMode = null;
    target.about = null;

    // Removing each listener breaks the chain from view to listener to fragment, because every
    // listener captured target.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;

    // The base binding is released last, after everything this class set up has been cleared.
    super.unbind();
  }
}
