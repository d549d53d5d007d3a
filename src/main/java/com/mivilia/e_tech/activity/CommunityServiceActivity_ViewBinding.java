/*
 * Binds CommunityServiceActivity's RecyclerView from R.id.recyclerView and nulls it on unbind. No
 * listeners are attached, so unbind only clears that field before delegating to the superclass.
 */
package com.mivilia.e_tech.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CommunityServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommunityServiceActivity target;

  public CommunityServiceActivity_ViewBinding(CommunityServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityServiceActivity_ViewBinding(CommunityServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
