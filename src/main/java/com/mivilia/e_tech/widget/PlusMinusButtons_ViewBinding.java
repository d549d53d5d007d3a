/*
 * Connects a PlusMinusButtons to its plus and minus views, background image and name text, and
 * forwards clicks on the two buttons to its plus() and minus() methods. The binding keeps its own
 * copies of the clickable views so unbind() can still reach them after the target's fields are
 * nulled.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class PlusMinusButtons_ViewBinding implements Unbinder {
  private PlusMinusButtons target;

  private View plusView;
  private View minusView;

  public PlusMinusButtons_ViewBinding(PlusMinusButtons target) {
    this(target, target);
  }

  public PlusMinusButtons_ViewBinding(final PlusMinusButtons target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'plus'");
    // Stored as a plain View with no cast, so any widget type works under R.id.plus.
    target.plus = view;
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plus();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "field 'minus' and method 'minus'");
    target.minus = view;
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PlusMinusButtons target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plus = null;
    target.minus = null;
    target.bg = null;
    target.tvName = null;

    // The target's fields are already null here, so the binding's own plusView and minusView are
    // what let the listeners be removed.
    plusView.setOnClickListener(null);
    plusView = null;
    minusView.setOnClickListener(null);
    minusView = null;
  }
}
