/*
 * Binds a DeviceGroup's group-name item view and its device list manager by id, with no click
 * handlers. unbind nulls both fields and throws on a second call.
 */
package com.mivilia.e_tech.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class DeviceGroup_ViewBinding implements Unbinder {
  private DeviceGroup target;

  public DeviceGroup_ViewBinding(DeviceGroup target) {
    this(target, target);
  }

  public DeviceGroup_ViewBinding(DeviceGroup target, View source) {
    this.target = target;

    target.givGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'givGroupName'", GeneralItemView.class);
    // The devices id feeds the givManger field. A missing view, or one that is not an
    // ItemViewManager, throws IllegalStateException.
    target.givManger = Utils.findRequiredViewAsType(source, R.id.devices, "field 'givManger'", ItemViewManager.class);
  }

  @Override
  public void unbind() {
    DeviceGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.givGroupName = null;
    target.givManger = null;
  }
}
