/*
 * Finds the notifications screen's recycler view, shade, selector, expandable layout and
 * swipe-refresh layout and stores them in the activity. No click handlers are attached here.
 * unbind nulls the same five fields and then calls the superclass.
 */
package com.mivilia.e_tech.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.Selector;

import net.cachapa.expandablelayout.ExpandableLayout;

public class NotificationsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the root or if the view is not of the given
    // class. A layout change that drops or retypes one of these views therefore fails here rather
    // than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.shade = Utils.findRequiredView(source, R.id.shade, "field 'shade'");
    target.selector = Utils.findRequiredViewAsType(source, R.id.home_selector_1, "field 'selector'", Selector.class);
    target.mExpandable = Utils.findRequiredViewAsType(source, R.id.expand, "field 'mExpandable'", ExpandableLayout.class);
    target.mSwiper = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiper'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.shade = null;
    target.selector = null;
    target.mExpandable = null;
    target.mSwiper = null;

    super.unbind();
  }
}
