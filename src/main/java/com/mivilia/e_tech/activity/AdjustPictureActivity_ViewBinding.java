/*
 * Binds the single UCropView of AdjustPictureActivity by id and nulls it again in unbind. There
 * are no click listeners, so unbind has nothing else to release before it delegates to the
 * superclass.
 */
package com.mivilia.e_tech.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.yalantis.ucrop.view.UCropView;

public class AdjustPictureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdjustPictureActivity target;

  public AdjustPictureActivity_ViewBinding(AdjustPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdjustPictureActivity_ViewBinding(AdjustPictureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.uCropView = Utils.findRequiredViewAsType(source, R.id.ucropView, "field 'uCropView'", UCropView.class);
  }

  @Override
  public void unbind() {
    AdjustPictureActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uCropView = null;

    super.unbind();
  }
}
