/*
 * Fills an OthersScenesAutomationItem's name, actions and repeat text fields from its layout by
 * id, and empties them in unbind().
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class OthersScenesAutomationItem_ViewBinding implements Unbinder {
  private OthersScenesAutomationItem target;

  public OthersScenesAutomationItem_ViewBinding(OthersScenesAutomationItem target) {
    this(target, target);
  }

  /**
   * Any missing or non-TextView id aborts construction with an IllegalStateException whose message
   * names the field.
   */
  public OthersScenesAutomationItem_ViewBinding(OthersScenesAutomationItem target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.actionsTV = Utils.findRequiredViewAsType(source, R.id.actions, "field 'actionsTV'", TextView.class);
    target.repeatTV = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'repeatTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OthersScenesAutomationItem target = this.target;
    // Guards against a second unbind(), since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.actionsTV = null;
    target.repeatTV = null;
  }
}
