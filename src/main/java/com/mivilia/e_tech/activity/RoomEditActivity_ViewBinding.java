/*
 * Binds RoomEditActivity's room-name item and background image and sends taps on the
 * change-background view to changeBackground. The clicked view is kept in view7f0900f4 only so
 * unbind can detach its listener, and the activity's fields are cleared before the superclass
 * unbind runs.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class RoomEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoomEditActivity target;

  private View view7f0900f4;

  public RoomEditActivity_ViewBinding(RoomEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomEditActivity_ViewBinding(final RoomEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.givName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'givName'", GeneralItemView.class);
    target.roomBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'roomBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.change_background, "method 'changeBackground'");
    view7f0900f4 = view;
    // The anonymous listener captures target, which is why the parameter is final, and debouncing
    // lets only the first of a quick burst of taps reach changeBackground.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBackground();
      }
    });
  }

  @Override
  public void unbind() {
    RoomEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.givName = null;
    target.roomBg = null;

    // Clearing the listener drops the view's hold on the listener and, through it, on the
    // activity.
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;

    super.unbind();
  }
}
