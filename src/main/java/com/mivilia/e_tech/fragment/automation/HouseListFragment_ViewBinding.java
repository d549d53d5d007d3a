/*
 * Binds the home selector in a HouseListFragment's layout to its homeSelector field after the base
 * class binds its own views. unbind clears the field, and a second unbind throws.
 */
package com.mivilia.e_tech.fragment.automation;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.fragment.setting.BaseFragment_ViewBinding;
import com.mivilia.e_tech.widget.Selector;

public class HouseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HouseListFragment target;

  @UiThread
  public HouseListFragment_ViewBinding(HouseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout lacks home_selector or that view is not a Selector.
    target.homeSelector = Utils.findRequiredViewAsType(source, R.id.home_selector, "field 'homeSelector'", Selector.class);
  }

  @Override
  public void unbind() {
    HouseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSelector = null;

    super.unbind();
  }
}
