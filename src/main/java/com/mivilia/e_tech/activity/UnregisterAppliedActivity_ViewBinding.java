/*
 * Routes taps on UnregisterAppliedActivity's back button to its back method; no view is stored in
 * the activity itself. The button is kept in view7f0900a0 only so unbind can detach the listener.
 */
package com.mivilia.e_tech.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class UnregisterAppliedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnregisterAppliedActivity target;

  private View view7f0900a0;

  public UnregisterAppliedActivity_ViewBinding(UnregisterAppliedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnregisterAppliedActivity_ViewBinding(final UnregisterAppliedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks btn_back, so the activity's layout must
    // include it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    UnregisterAppliedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A second unbind never reaches this line, since the target check above throws first.
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;

    super.unbind();
  }
}
