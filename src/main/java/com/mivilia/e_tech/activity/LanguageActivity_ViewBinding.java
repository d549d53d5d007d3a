/*
 * Binds LanguageActivity's three LanguageOptionView entries, for the zh_cn, zh_tw and en ids, and
 * nulls them on unbind. No click listeners are attached here.
 */
package com.mivilia.e_tech.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.LanguageOptionView;

public class LanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view is not a LanguageOptionView.
    target.optionZhCn = Utils.findRequiredViewAsType(source, R.id.zh_cn, "field 'optionZhCn'", LanguageOptionView.class);
    target.optionZhTw = Utils.findRequiredViewAsType(source, R.id.zh_tw, "field 'optionZhTw'", LanguageOptionView.class);
    target.optionEn = Utils.findRequiredViewAsType(source, R.id.en, "field 'optionEn'", LanguageOptionView.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // A null target means unbind already ran, so the call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionZhCn = null;
    target.optionZhTw = null;
    target.optionEn = null;

    super.unbind();
  }
}
