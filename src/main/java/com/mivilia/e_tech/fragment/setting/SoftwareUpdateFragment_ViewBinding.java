/*
 * Binds the required btn_update Button into SoftwareUpdateFragment and throws if the layout lacks
 * it or it has another type. unbind nulls that field, then releases the base binding, and a second
 * unbind throws.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class SoftwareUpdateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SoftwareUpdateFragment target;

  @UiThread
  public SoftwareUpdateFragment_ViewBinding(SoftwareUpdateFragment target, View source) {
    super(target, source);

    this.target = target;

    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    SoftwareUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpdate = null;

    super.unbind();
  }
}
