/*
 * Inflates or wraps the activity_home_setting layout and exposes five GeneralItemView rows and one
 * HomeCard under a LinearLayout root. Every inflate path goes through bind, which looks the six
 * views up in a fixed order and throws on the first absent one, so a returned holder has all
 * fields set. Fields are final, so a holder describes exactly the tree it was bound to.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.HomeCard;

public final class ActivityHomeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GeneralItemView gtvConfigurationFile;

  @NonNull
  public final GeneralItemView gtvContactUs;

  @NonNull
  public final GeneralItemView gtvPrivacyMode;

  @NonNull
  public final GeneralItemView gtvScenesInWidgets;

  @NonNull
  public final GeneralItemView gtvUserAccess;

  /**
   * The lookup result is assigned to this widget type in bind, so a view of another type under
   * home_card fails there with ClassCastException.
   */
  @NonNull
  public final HomeCard homeCard;

  private ActivityHomeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralItemView gtvConfigurationFile, @NonNull GeneralItemView gtvContactUs,
      @NonNull GeneralItemView gtvPrivacyMode, @NonNull GeneralItemView gtvScenesInWidgets,
      @NonNull GeneralItemView gtvUserAccess, @NonNull HomeCard homeCard) {
    this.rootView = rootView;
    this.gtvConfigurationFile = gtvConfigurationFile;
    this.gtvContactUs = gtvContactUs;
    this.gtvPrivacyMode = gtvPrivacyMode;
    this.gtvScenesInWidgets = gtvScenesInWidgets;
    this.gtvUserAccess = gtvUserAccess;
    this.homeCard = homeCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so placing getRoot is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView below does the attaching; the
    // parent otherwise only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_home_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSettingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Order is gtv_configuration_file, gtv_contact_us, gtv_privacy_mode, gtv_scenes_in_widgets,
    // gtv_user_access, home_card; if gtv_privacy_mode were absent, the first two succeed and only
    // gtv_privacy_mode is named.
    missingId: {
      id = R.id.gtv_configuration_file;
      GeneralItemView gtvConfigurationFile = ViewBindings.findChildViewById(rootView, id);
      if (gtvConfigurationFile == null) {
        break missingId;
      }

      id = R.id.gtv_contact_us;
      GeneralItemView gtvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (gtvContactUs == null) {
        break missingId;
      }

      id = R.id.gtv_privacy_mode;
      GeneralItemView gtvPrivacyMode = ViewBindings.findChildViewById(rootView, id);
      if (gtvPrivacyMode == null) {
        break missingId;
      }

      id = R.id.gtv_scenes_in_widgets;
      GeneralItemView gtvScenesInWidgets = ViewBindings.findChildViewById(rootView, id);
      if (gtvScenesInWidgets == null) {
        break missingId;
      }

      id = R.id.gtv_user_access;
      GeneralItemView gtvUserAccess = ViewBindings.findChildViewById(rootView, id);
      if (gtvUserAccess == null) {
        break missingId;
      }

      id = R.id.home_card;
      HomeCard homeCard = ViewBindings.findChildViewById(rootView, id);
      if (homeCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityHomeSettingBinding((LinearLayout) rootView, gtvConfigurationFile,
          gtvContactUs, gtvPrivacyMode, gtvScenesInWidgets, gtvUserAccess, homeCard);
    }
    // getResourceName turns the int id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
