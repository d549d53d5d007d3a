/*
 * ButterKnife binding: after the parent binding runs, it finds the expandable layout and the item
 * container inside the source view and assigns them to the target's fields. A required view that
 * is missing or of the wrong type makes the lookup throw. unbind clears the fields again and then
 * hands over to the parent binding.
 */
package com.mivilia.e_tech.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.mivilia.e_tech.R;

public class ExpandableGeneralItemView_ViewBinding extends GeneralItemView_ViewBinding {
  private ExpandableGeneralItemView target;

  @UiThread
  public ExpandableGeneralItemView_ViewBinding(ExpandableGeneralItemView target) {
    // The target serves as its own source, so lookups search its own view hierarchy.
    this(target, target);
  }

  @UiThread
  public ExpandableGeneralItemView_ViewBinding(ExpandableGeneralItemView target, View source) {
    super(target, source);

    this.target = target;

    target.expandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLinearLayout'", ExpandableLinearLayout.class);
    target.itemViewManager = Utils.findRequiredViewAsType(source, R.id.item_list_container, "field 'itemViewManager'", ItemViewManager.class);
  }

  @Override
  public void unbind() {
    ExpandableGeneralItemView target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableLinearLayout = null;
    target.itemViewManager = null;

    super.unbind();
  }
}
