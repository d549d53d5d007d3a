/*
 * Binds a FlatButton's icon and label and sends debounced clicks on flat_btn to
 * FlatButton.onClick, which passes the button's Type to its Listener. The clicked view is held so
 * unbind can detach the listener. unbind nulls both fields and throws when called a second time.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class FlatButton_ViewBinding implements Unbinder {
  private FlatButton target;

  private View flatBtnListenerView;

  public FlatButton_ViewBinding(FlatButton target) {
    this(target, target);
  }

  public FlatButton_ViewBinding(final FlatButton target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flat_btn, "method 'onClick'");
    flatBtnListenerView = view;
    // A tap arriving before the previous tap's posted re-enable runs is dropped, so a quick double
    // tap reaches onTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FlatButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;

    flatBtnListenerView.setOnClickListener(null);
    flatBtnListenerView = null;
  }
}
