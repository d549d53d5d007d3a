package com.mivilia.e_tech.aftersales.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * ButterKnife base binding of FancyJLBaseActivity, which the store list screens' bindings extend. The base binds no
 * view itself (its views are looked up by id in FancyJLBaseActivity); written in the generated form.
 */
public class FancyJLBaseActivity_ViewBinding implements Unbinder {
  private FancyJLBaseActivity target;

  @UiThread
  public FancyJLBaseActivity_ViewBinding(FancyJLBaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
