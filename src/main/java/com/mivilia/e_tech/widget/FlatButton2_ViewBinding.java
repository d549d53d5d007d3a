/*
 * Binds a FlatButton2's icon and label fields and forwards debounced clicks on the flat_btn view
 * to its onClick method. The clicked view is kept in flatBtnListenerView so unbind can remove the
 * listener. unbind also nulls both fields and throws if the binding was already cleared.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class FlatButton2_ViewBinding implements Unbinder {
  private FlatButton2 target;

  private View flatBtnListenerView;

  public FlatButton2_ViewBinding(FlatButton2 target) {
    this(target, target);
  }

  public FlatButton2_ViewBinding(final FlatButton2 target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    // flat_btn has no field on the target; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.flat_btn, "method 'onClick'");
    flatBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FlatButton2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;

    flatBtnListenerView.setOnClickListener(null);
    flatBtnListenerView = null;
  }
}
