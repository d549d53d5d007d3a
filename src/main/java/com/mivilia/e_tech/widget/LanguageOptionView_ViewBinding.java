/*
 * Links a LanguageOptionView to its title text, item container and toggle image by id, and
 * releases them in unbind().
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class LanguageOptionView_ViewBinding implements Unbinder {
  private LanguageOptionView target;

  public LanguageOptionView_ViewBinding(LanguageOptionView target) {
    this(target, target);
  }

  public LanguageOptionView_ViewBinding(LanguageOptionView target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'containerLL'", LinearLayout.class);
    // Here R.id.toggle must resolve to an ImageView, while GeneralItemView casts the same id to
    // CheckBox, so each layout has to supply the type its own binding expects.
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggleButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    LanguageOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding is spent.
    this.target = null;

    target.titleTV = null;
    target.containerLL = null;
    target.toggleButton = null;
  }
}
