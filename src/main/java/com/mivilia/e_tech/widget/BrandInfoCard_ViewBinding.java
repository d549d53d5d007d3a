/*
 * Binds the single img view of a BrandInfoCard and clears it again on unbind, which may be called
 * only once.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class BrandInfoCard_ViewBinding implements Unbinder {
  private BrandInfoCard target;

  public BrandInfoCard_ViewBinding(BrandInfoCard target) {
    this(target, target);
  }

  public BrandInfoCard_ViewBinding(BrandInfoCard target, View source) {
    this.target = target;

    // Throws if source has no img view or that view is not an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandInfoCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
