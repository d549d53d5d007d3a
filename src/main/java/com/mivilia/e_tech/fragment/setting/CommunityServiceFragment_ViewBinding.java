/*
 * ButterKnife binding for CommunityServiceFragment: it requires the recyclerView and assigns it to
 * mRecyclerView, failing with an exception if the view is missing or not a RecyclerView. unbind
 * clears that field before the base binding runs.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CommunityServiceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CommunityServiceFragment target;

  @UiThread
  public CommunityServiceFragment_ViewBinding(CommunityServiceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the field can be nulled first while the target's view field is still
    // reachable.
    CommunityServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
