/*
 * Inflates or wraps the activity_automation layout and exposes eight of its views as final fields:
 * two ImageViews, four LinearLayouts, a Selector and a ScrollView, under a LinearLayout root.
 * Every inflate path ends in bind, which looks views up in a fixed order and throws on the first
 * one missing, so a returned holder has all fields set. Because the fields are final, a holder
 * stays tied to the one view tree it was bound to; a new tree needs a new call to bind.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.Selector;

public final class ActivityAutomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceAutoAdd;

  @NonNull
  public final LinearLayout deviceAutoContainer;

  @NonNull
  public final LinearLayout devicesTitle;

  @NonNull
  public final Selector homeSelector;

  @NonNull
  public final ImageView sceneAutoAdd;

  @NonNull
  public final LinearLayout sceneAutoContainer;

  @NonNull
  public final LinearLayout scenesTitle;

  @NonNull
  public final ScrollView scrollView;

  private ActivityAutomationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceAutoAdd, @NonNull LinearLayout deviceAutoContainer,
      @NonNull LinearLayout devicesTitle, @NonNull Selector homeSelector,
      @NonNull ImageView sceneAutoAdd, @NonNull LinearLayout sceneAutoContainer,
      @NonNull LinearLayout scenesTitle, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.deviceAutoAdd = deviceAutoAdd;
    this.deviceAutoContainer = deviceAutoContainer;
    this.devicesTitle = devicesTitle;
    this.homeSelector = homeSelector;
    this.sceneAutoAdd = sceneAutoAdd;
    this.sceneAutoContainer = sceneAutoContainer;
    this.scenesTitle = scenesTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater size the root's layout params
    // for it; attachment, if requested, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomationBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Eight lookups run from device_auto_add to scrollView; for example, if home_selector were
    // absent, the first three succeed, the fourth breaks, and only home_selector is reported,
    // since later ids are never checked.
    missingId: {
      id = R.id.device_auto_add;
      ImageView deviceAutoAdd = ViewBindings.findChildViewById(rootView, id);
      if (deviceAutoAdd == null) {
        break missingId;
      }

      id = R.id.device_auto_container;
      LinearLayout deviceAutoContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceAutoContainer == null) {
        break missingId;
      }

      id = R.id.devices_title;
      LinearLayout devicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (devicesTitle == null) {
        break missingId;
      }

      id = R.id.home_selector;
      Selector homeSelector = ViewBindings.findChildViewById(rootView, id);
      if (homeSelector == null) {
        break missingId;
      }

      id = R.id.scene_auto_add;
      ImageView sceneAutoAdd = ViewBindings.findChildViewById(rootView, id);
      if (sceneAutoAdd == null) {
        break missingId;
      }

      id = R.id.scene_auto_container;
      LinearLayout sceneAutoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sceneAutoContainer == null) {
        break missingId;
      }

      id = R.id.scenes_title;
      LinearLayout scenesTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenesTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityAutomationBinding((LinearLayout) rootView, deviceAutoAdd,
          deviceAutoContainer, devicesTitle, homeSelector, sceneAutoAdd, sceneAutoContainer,
          scenesTitle, scrollView);
    }
    // getResourceName yields the package:type/entry form, so a missing scroll view is reported
    // with a name ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
