/*
 * Binds the single container LinearLayout of ScenesInWidgetsActivity and clears it on unbind, with
 * the base bindings handled by the superclass.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ScenesInWidgetsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScenesInWidgetsActivity target;

  public ScenesInWidgetsActivity_ViewBinding(ScenesInWidgetsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScenesInWidgetsActivity_ViewBinding(ScenesInWidgetsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the layout has no view with this id or that view is not a
    // LinearLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScenesInWidgetsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    super.unbind();
  }
}
