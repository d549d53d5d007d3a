/*
 * Binds SelectHomeActivity's container LinearLayout on construction and clears it on unbind; the
 * superclass binds first and unbinds last.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class SelectHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectHomeActivity target;

  public SelectHomeActivity_ViewBinding(SelectHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for the id; the one-argument constructor passes the window's decor
   * view here.
   */
  public SelectHomeActivity_ViewBinding(SelectHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectHomeActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    super.unbind();
  }
}
