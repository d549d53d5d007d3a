/*
 * Binds a TVControlFragment on top of the common control binding. After the parent constructor
 * runs, the volume and channel PlusMinusButtons and the DirectionButtons are assigned to fragment
 * fields, and twelve buttons get debounced listeners. Power and source call power and
 * changeSource, while the ten digit buttons btn_0 to btn_9 all call nums with the clicked View, so
 * nums must work out the pressed digit from that View. unbind clears the three fields and twelve
 * listeners, then delegates to the parent.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.DirectionButtons;
import com.mivilia.e_tech.widget.PlusMinusButtons;

public class TVControlFragment_ViewBinding extends ControlFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which sets it to null and rejects any further call.
   */
  private TVControlFragment target;

  private View powerView;

  private View sourceView;

  /**
   * There is one field per digit button, each kept only so unbind can detach that button's
   * listener.
   */
  private View btn0View;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  private View btn5View;

  private View btn6View;

  private View btn7View;

  private View btn8View;

  private View btn9View;

  public TVControlFragment_ViewBinding(final TVControlFragment target, View source) {
    super(target, source);

    this.target = target;

    // The view with the volume id is bound as PlusMinusButtons, and findRequiredViewAsType throws
    // if the view under that id in this layout is of another type.
    target.pmbVolume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'pmbVolume'", PlusMinusButtons.class);
    target.pmbChanel = Utils.findRequiredViewAsType(source, R.id.chanel, "field 'pmbChanel'", PlusMinusButtons.class);
    // These three widgets are only looked up and stored; this binding attaches no listener to
    // them.
    target.directionsBtn = Utils.findRequiredViewAsType(source, R.id.directions, "field 'directionsBtn'", DirectionButtons.class);
    View view;
    view = Utils.findRequiredView(source, R.id.power, "method 'power'");
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.power();
      }
    });
    view = Utils.findRequiredView(source, R.id.source, "method 'changeSource'");
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSource();
      }
    });
    // Each digit button gets its own listener instance, but all of them forward to nums with the
    // pressed View; for example, tapping btn_7 passes the btn_7 view, whose id can be compared
    // against R.id.btn_7.
    view = Utils.findRequiredView(source, R.id.btn_0, "method 'nums'");
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'nums'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'nums'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'nums'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'nums'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'nums'");
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "method 'nums'");
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "method 'nums'");
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'nums'");
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "method 'nums'");
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nums(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is kept in a local so its fields can still be nulled after this.target is
    // cleared.
    TVControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pmbVolume = null;
    target.pmbChanel = null;
    target.directionsBtn = null;

    // Each listener is removed before its reference is dropped, because once the field is null
    // that view can no longer be reached.
    powerView.setOnClickListener(null);
    powerView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;

    // The parent unbind runs last and clears the views bound in the super constructor.
    super.unbind();
  }
}
