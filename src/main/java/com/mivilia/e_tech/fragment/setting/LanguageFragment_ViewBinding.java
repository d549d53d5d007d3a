/*
 * Binds LanguageFragment's two item views to their layout ids in the constructor and clears them
 * in unbind. The base binding does its part first in the constructor and last in unbind.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class LanguageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LanguageFragment target;

  @UiThread
  public LanguageFragment_ViewBinding(LanguageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.itemViewZh = Utils.findRequiredViewAsType(source, R.id.zh, "field 'itemViewZh'", GeneralItemView.class);
    target.itemViewEn = Utils.findRequiredViewAsType(source, R.id.en, "field 'itemViewEn'", GeneralItemView.class);
  }

  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemViewZh = null;
    target.itemViewEn = null;

    super.unbind();
  }
}
