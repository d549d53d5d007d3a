/*
 * Binds a LabeledIcon's button and label and routes taps on the button to the target's onClick().
 * The button view is kept in iconView so unbind() can remove the listener.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class LabeledIcon_ViewBinding implements Unbinder {
  private LabeledIcon target;

  private View iconView;

  public LabeledIcon_ViewBinding(LabeledIcon target) {
    this(target, target);
  }

  public LabeledIcon_ViewBinding(final LabeledIcon target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener; castView then checks that the found view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", Button.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    LabeledIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;

    // Removing the listener drops the anonymous class, which captures target.
    iconView.setOnClickListener(null);
    iconView = null;
  }
}
