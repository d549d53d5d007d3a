/*
 * Binds a PercentageSetting's percentage text and makes its minus and plus views call minus() and
 * plus() on the target through debouncing click listeners. Those two views are held only here, not
 * on the target, so unbind() can detach their listeners.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class PercentageSetting_ViewBinding implements Unbinder {
  private PercentageSetting target;

  private View minusView;
  private View plusView;

  public PercentageSetting_ViewBinding(PercentageSetting target) {
    this(target, target);
  }

  public PercentageSetting_ViewBinding(final PercentageSetting target, View source) {
    this.target = target;

    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercent'", TextView.class);
    View view;
    // findRequiredView skips the type check because only setOnClickListener, available on every
    // View, is needed.
    view = Utils.findRequiredView(source, R.id.minus, "method 'minus'");
    minusView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it accepted, until it
    // re-enables itself on the main thread, so a fast double tap calls minus() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "method 'plus'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plus();
      }
    });
  }

  @Override
  public void unbind() {
    PercentageSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPercent = null;

    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
