/*
 * Attaches a HomeCard to its three text views and three image views by id and detaches them in
 * unbind(), after which the card holds no references to those children.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class HomeCard_ViewBinding implements Unbinder {
  private HomeCard target;

  public HomeCard_ViewBinding(HomeCard target) {
    this(target, target);
  }

  /**
   * The source view is searched for every id; with the one-argument constructor that is the card
   * itself.
   */
  public HomeCard_ViewBinding(HomeCard target, View source) {
    this.target = target;

    target.tipsTV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsTV'", TextView.class);
    target.roleTV = Utils.findRequiredViewAsType(source, R.id.role, "field 'roleTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTV'", TextView.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first means the guard above rejects any later unbind() call.
    this.target = null;

    target.tipsTV = null;
    target.roleTV = null;
    target.addressTV = null;
    target.mask = null;
    target.img = null;
    target.arrow = null;
  }
}
