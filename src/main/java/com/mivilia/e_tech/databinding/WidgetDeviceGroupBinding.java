/*
 * Binds a widget_device_group layout to typed fields: an ItemViewManager found by the devices ID
 * and a GeneralItemView found by group_name, both held alongside the LinearLayout root. The
 * inflate overloads build the tree and route it through bind, which throws if either view is
 * absent.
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
import com.mivilia.e_tech.widget.ItemViewManager;

public final class WidgetDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemViewManager devices;

  @NonNull
  public final GeneralItemView groupName;

  private WidgetDeviceGroupBinding(@NonNull LinearLayout rootView, @NonNull ItemViewManager devices,
      @NonNull GeneralItemView groupName) {
    this.rootView = rootView;
    this.devices = devices;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment waits for addView, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // devices is looked up before group_name, so when both are missing the message names
      // devices; a lookup that finds a view of another class fails on the assignment's cast
      // instead.
      id = R.id.devices;
      ItemViewManager devices = ViewBindings.findChildViewById(rootView, id);
      if (devices == null) {
        break missingId;
      }

      id = R.id.group_name;
      GeneralItemView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      return new WidgetDeviceGroupBinding((LinearLayout) rootView, devices, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
