/*
 * Binds the dialog's title, its two toolbar image buttons, and the toolbar and center containers
 * from the layout into a CameraContainerFragment's fields; unbind clears the same five fields. It
 * implements Unbinder directly, with no base binding to chain to, and a second unbind throws
 * because target is already null.
 */
package com.mivilia.e_tech.fragment.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CameraContainerFragment_ViewBinding implements Unbinder {
  private CameraContainerFragment target;

  @UiThread
  public CameraContainerFragment_ViewBinding(CameraContainerFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type, and the
    // message names the field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'titleTextView'", TextView.class);
    target.rightImageButton = Utils.findRequiredViewAsType(source, R.id.dialog_right_button, "field 'rightImageButton'", ImageView.class);
    target.leftImageButton = Utils.findRequiredViewAsType(source, R.id.x, "field 'leftImageButton'", ImageView.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_dialog, "field 'toolbarContainer'", ViewGroup.class);
    target.centerContainer = Utils.findRequiredViewAsType(source, R.id.center_container, "field 'centerContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.rightImageButton = null;
    target.leftImageButton = null;
    target.toolbarContainer = null;
    target.centerContainer = null;
  }
}
