/*
 * Hands a RoomGroup its group-name GeneralItemView and its ItemViewManager, both looked up by id,
 * and drops them in unbind().
 */
package com.mivilia.e_tech.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class RoomGroup_ViewBinding implements Unbinder {
  private RoomGroup target;

  public RoomGroup_ViewBinding(RoomGroup target) {
    this(target, target);
  }

  public RoomGroup_ViewBinding(RoomGroup target, View source) {
    this.target = target;

    target.givGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'givGroupName'", GeneralItemView.class);
    // The field givManger is filled from R.id.rooms, whose view must be an ItemViewManager or
    // construction throws.
    target.givManger = Utils.findRequiredViewAsType(source, R.id.rooms, "field 'givManger'", ItemViewManager.class);
  }

  @Override
  public void unbind() {
    RoomGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.givGroupName = null;
    target.givManger = null;
  }
}
