/*
 * Binds a RoomControllers to a linear container, the horizontal scroll view around it and a
 * labeled toggle button, and releases all three in unbind().
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class RoomControllers_ViewBinding implements Unbinder {
  private RoomControllers target;

  public RoomControllers_ViewBinding(RoomControllers target) {
    this(target, target);
  }

  public RoomControllers_ViewBinding(RoomControllers target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.hScrollView, "field 'scrollView'", HorizontalScrollView.class);
    // The toggle is cast to the project's LabeledToggleButton, so the layout must declare that
    // class under R.id.toggle.
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggleButton'", LabeledToggleButton.class);
  }

  @Override
  public void unbind() {
    RoomControllers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Later calls throw, since the target reference is now null.
    this.target = null;

    target.container = null;
    target.scrollView = null;
    target.toggleButton = null;
  }
}
