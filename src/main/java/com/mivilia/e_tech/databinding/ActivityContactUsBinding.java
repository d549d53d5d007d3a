/*
 * Inflates or wraps the activity_contact_us layout and exposes six of its views: two Buttons, two
 * TextViews and two LinearLayouts, under a LinearLayout root. Both inflate overloads funnel into
 * bind, the only caller of the private constructor, so an instance exists only once every view is
 * found. bind throws a NullPointerException naming the first missing id rather than returning a
 * partly filled holder.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final TextView businessHours;

  @NonNull
  public final TextView onsiteService;

  @NonNull
  public final LinearLayout rlOnsiteService;

  @NonNull
  public final LinearLayout rlRemoteService;

  /**
   * Stores references only; all null checks happen in bind before this runs.
   */
  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCall,
      @NonNull Button btnMessage, @NonNull TextView businessHours, @NonNull TextView onsiteService,
      @NonNull LinearLayout rlOnsiteService, @NonNull LinearLayout rlRemoteService) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnMessage = btnMessage;
    this.businessHours = businessHours;
    this.onsiteService = onsiteService;
    this.rlOnsiteService = rlOnsiteService;
    this.rlRemoteService = rlRemoteService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attachment is made by addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Six lookups in field order; for example, if rl_onsite_service were absent, the first four
    // succeed and the exception names rl_onsite_service, with rl_remote_service never checked.
    missingId: {
      id = R.id.btn_call;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_message;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.business_hours;
      TextView businessHours = ViewBindings.findChildViewById(rootView, id);
      if (businessHours == null) {
        break missingId;
      }

      id = R.id.onsite_service;
      TextView onsiteService = ViewBindings.findChildViewById(rootView, id);
      if (onsiteService == null) {
        break missingId;
      }

      id = R.id.rl_onsite_service;
      LinearLayout rlOnsiteService = ViewBindings.findChildViewById(rootView, id);
      if (rlOnsiteService == null) {
        break missingId;
      }

      id = R.id.rl_remote_service;
      LinearLayout rlRemoteService = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteService == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityContactUsBinding((LinearLayout) rootView, btnCall, btnMessage, businessHours,
          onsiteService, rlOnsiteService, rlRemoteService);
    }
    // The message joins a fixed prefix with the resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
