/*
 * Binds the brand goods screen: a RecyclerView, a header container and a swipe-refresh layout,
 * plus a live-chat view whose debounced clicks call onLivechat. The parent
 * FancyJLBaseActivity_ViewBinding binds first and unbinds last, and in between unbind nulls these
 * fields and removes the one listener.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class BrandGoodsActivity_ViewBinding extends FancyJLBaseActivity_ViewBinding {
  private BrandGoodsActivity target;

  private View view7f09025b;

  @UiThread
  public BrandGoodsActivity_ViewBinding(BrandGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandGoodsActivity_ViewBinding(final BrandGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", FrameLayout.class);
    target.mSwiper = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiper'", SwipeRefreshLayout.class);
    // The livechat id is only a click source here, not an activity field, so view7f09025b is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.livechat, "method 'onLivechat'");
    view7f09025b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLivechat();
      }
    });
  }

  @Override
  public void unbind() {
    BrandGoodsActivity target = this.target;
    // A second unbind throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.headerContainer = null;
    target.mSwiper = null;

    view7f09025b.setOnClickListener(null);
    view7f09025b = null;

    super.unbind();
  }
}
