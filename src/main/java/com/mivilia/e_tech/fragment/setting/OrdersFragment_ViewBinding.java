/*
 * Binds an orders fragment's RecyclerView field to the view with the recyclerView id, on top of
 * the base class's bindings, and clears that field again on unbind.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class OrdersFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrdersFragment target;

  @UiThread
  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    // A second unbind is rejected here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
