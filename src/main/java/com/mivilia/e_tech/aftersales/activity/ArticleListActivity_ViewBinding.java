/*
 * Binds the article list's swipe-to-refresh layout onto the activity, on top of what
 * FancyJLBaseActivity_ViewBinding binds. With no click handlers, unbind only nulls the one field
 * and defers to the parent.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ArticleListActivity_ViewBinding extends FancyJLBaseActivity_ViewBinding {
  private ArticleListActivity target;

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSwiper = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiper'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwiper = null;

    super.unbind();
  }
}
