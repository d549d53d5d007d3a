package com.mivilia.e_tech.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * The base binding that the screens' ButterKnife bindings extend. BaseActivity finds its own views
 * (toolbar, title), so this binds nothing.
 */
public class BaseActivity_ViewBinding implements Unbinder {

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
  }

  @Override
  public void unbind() {
  }
}
