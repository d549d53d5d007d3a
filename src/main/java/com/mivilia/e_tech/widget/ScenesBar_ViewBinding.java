/*
 * Binds a ScenesBar's linear container, surrounding horizontal scroll view and right-arrow image
 * by id, and clears them in unbind().
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ScenesBar_ViewBinding implements Unbinder {
  private ScenesBar target;

  public ScenesBar_ViewBinding(ScenesBar target) {
    this(target, target);
  }

  public ScenesBar_ViewBinding(ScenesBar target, View source) {
    this.target = target;

    // R.id.container and R.id.hScrollView are the same ids RoomControllers uses. Each binding
    // searches only its own source view, so they do not clash.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.hScrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.scene_bar_right_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScenesBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind() fails fast.
    this.target = null;

    target.container = null;
    target.scrollView = null;
    target.arrow = null;
  }
}
