/*
 * Binds a TemperatureSetting's current and set temperature texts and sends taps on its minus and
 * plus views to minus() and plus() on the target. Those two clickable views are not target fields;
 * the binding holds them so unbind() can detach their listeners.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class TemperatureSetting_ViewBinding implements Unbinder {
  private TemperatureSetting target;

  private View minusView;
  private View plusView;

  public TemperatureSetting_ViewBinding(TemperatureSetting target) {
    this(target, target);
  }

  public TemperatureSetting_ViewBinding(final TemperatureSetting target, View source) {
    this.target = target;

    target.ttvCur = Utils.findRequiredViewAsType(source, R.id.temp_cur, "field 'ttvCur'", TextView.class);
    target.ttvSet = Utils.findRequiredViewAsType(source, R.id.temp_set, "field 'ttvSet'", TextView.class);
    // Both text views are assigned before the buttons get listeners, so if a button id is missing
    // the constructor throws with these fields already set.
    View view;
    view = Utils.findRequiredView(source, R.id.minus, "method 'minus'");
    minusView = view;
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
    TemperatureSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttvCur = null;
    target.ttvSet = null;

    // Clearing listeners stops later taps from reaching a target whose fields are now null.
    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
