/*
 * Finds the RecyclerView that shows the camera list in the inflated layout and stores it in the
 * fragment's mCameraGrid field. unbind clears that field, and it works only once.
 */
package com.mivilia.e_tech.fragment.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CameraListFragment_ViewBinding implements Unbinder {
  private CameraListFragment target;

  @UiThread
  public CameraListFragment_ViewBinding(CameraListFragment target, View source) {
    this.target = target;

    target.mCameraGrid = Utils.findRequiredViewAsType(source, R.id.rv_camera_list, "field 'mCameraGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraListFragment target = this.target;
    // Nulling the target before the field is cleared makes a second unbind throw rather than
    // silently touch a detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraGrid = null;
  }
}
