/*
 * Wires the maintenance-service screen. btnCall is the only view stored in the activity, while the
 * call, remote-service, on-site-service and message views each get a click listener that calls one
 * activity method. The binding keeps each clicked view so unbind can detach all four listeners.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class MaintenanceServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MaintenanceServiceActivity target;

  private View view2131296360;

  private View view2131296488;

  private View view2131296487;

  private View view2131296359;

  public MaintenanceServiceActivity_ViewBinding(MaintenanceServiceActivity target) {
    // Because the search covers the window's decor view, every id listed below must be present in
    // the layout set on the activity, or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceServiceActivity_ViewBinding(final MaintenanceServiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'call'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
    // If the lookup fails, the text 'method startRemoteServiceActivity' goes into the exception
    // message and shows which binding had no view.
    view = Utils.findRequiredView(source, R.id.rl_remote_service, "method 'startRemoteServiceActivity'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRemoteServiceActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onsite_service, "method 'startOnsiteServiceActivity'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startOnsiteServiceActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'message'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message();
      }
    });
  }

  @Override
  public void unbind() {
    MaintenanceServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only btnCall is an activity field; the other three views were never stored there, so they
    // are released only through the listener fields below.
    target.btnCall = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;

    super.unbind();
  }
}
