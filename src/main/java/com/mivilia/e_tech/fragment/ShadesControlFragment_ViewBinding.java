/*
 * Extends the common control binding for a ShadesControlFragment with debounced open, stop and
 * close buttons, each calling the matching no-argument method. The parent constructor runs first
 * to bind the shared control views. unbind removes these three listeners and then calls the
 * parent's unbind, so teardown runs in the reverse order of setup.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ShadesControlFragment_ViewBinding extends ControlFragment_ViewBinding {
  private ShadesControlFragment target;

  private View openView;

  private View stopView;

  private View closeView;

  public ShadesControlFragment_ViewBinding(final ShadesControlFragment target, View source) {
    // Java requires super to come first, so the inherited views are bound before these buttons.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open, "method 'open'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "method 'stop'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here, before it could reach the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openView.setOnClickListener(null);
    openView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Without this call, the parent's bindings and listeners would stay attached.
    super.unbind();
  }
}
