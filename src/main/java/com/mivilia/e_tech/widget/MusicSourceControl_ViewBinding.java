/*
 * Gives a MusicSourceControl its two GeneralItemView children, found by id under the source view,
 * and nulls both in unbind().
 */
package com.mivilia.e_tech.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class MusicSourceControl_ViewBinding implements Unbinder {
  private MusicSourceControl target;

  public MusicSourceControl_ViewBinding(MusicSourceControl target) {
    this(target, target);
  }

  public MusicSourceControl_ViewBinding(MusicSourceControl target, View source) {
    this.target = target;

    // The cast is to the project's own GeneralItemView, so these ids must point at that custom
    // view in the layout, not a plain widget.
    target.givControl = Utils.findRequiredViewAsType(source, R.id.music_control, "field 'givControl'", GeneralItemView.class);
    target.givAction = Utils.findRequiredViewAsType(source, R.id.music_action, "field 'givAction'", GeneralItemView.class);
  }

  @Override
  public void unbind() {
    MusicSourceControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.givControl = null;
    target.givAction = null;
  }
}
