/*
 * Binds RoomActivity's scene bar, room controllers, lights container and background image from its
 * layout into the activity's fields, and clears them again on unbind. The base bindings in
 * BaseActivity_ViewBinding run first through super, so base fields are set before these and
 * cleared after them.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.RoomControllers;
import com.mivilia.e_tech.widget.ScenesBar;

public class RoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoomActivity target;

  public RoomActivity_ViewBinding(RoomActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RoomActivity_ViewBinding(RoomActivity target, View source) {
    super(target, source);

    this.target = target;

    target.scenesBar = Utils.findRequiredViewAsType(source, R.id.action_buttons, "field 'scenesBar'", ScenesBar.class);
    target.roomControllers = Utils.findRequiredViewAsType(source, R.id.room_controllers, "field 'roomControllers'", RoomControllers.class);
    target.lightsContainer = Utils.findRequiredViewAsType(source, R.id.lights_container, "field 'lightsContainer'", FrameLayout.class);
    target.roomBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'roomBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenesBar = null;
    target.roomControllers = null;
    target.lightsContainer = null;
    target.roomBg = null;

    super.unbind();
  }
}
