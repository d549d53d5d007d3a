/*
 * Connects a GeneralInfoView to the five child views it reads through its fields. The constructor
 * looks each one up by id and casts it, and unbind() later drops every reference. The pair is
 * meant to run once each, in that order; a second unbind() throws instead of repeating.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class GeneralInfoView_ViewBinding implements Unbinder {
  private GeneralInfoView target;

  /**
   * Uses the view itself as the search root, so the ids must resolve among its own descendants.
   */
  public GeneralInfoView_ViewBinding(GeneralInfoView target) {
    this(target, target);
  }

  public GeneralInfoView_ViewBinding(GeneralInfoView target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTV'", TextView.class);
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'containerLL'", LinearLayout.class);
    target.rightImgView = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightImgView'", ImageView.class);
    target.leftImgView = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftImgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GeneralInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.infoTV = null;
    target.containerLL = null;
    target.rightImgView = null;
    target.leftImgView = null;
  }
}
