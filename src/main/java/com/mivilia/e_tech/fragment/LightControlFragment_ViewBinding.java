/*
 * Binds the light control dialog on its own, without the base control binding: the knob switch
 * widget is stored in the fragment, and clicks on both the close view and the outer block call
 * close. unbind nulls knobSwitch and detaches both listeners.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.LightKnobSwitchView;

public class LightControlFragment_ViewBinding implements Unbinder {
  private LightControlFragment target;

  private View view7f090109;

  private View view7f0902e1;

  public LightControlFragment_ViewBinding(final LightControlFragment target, View source) {
    this.target = target;

    View view;
    // Needs a LightKnobSwitchView at knob_switch; a view of another class throws during binding.
    target.knobSwitch = Utils.findRequiredViewAsType(source, R.id.knob_switch, "field 'knobSwitch'", LightKnobSwitchView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The outer block is a second click source, so tapping it calls close just as the close view
    // does.
    view = Utils.findRequiredView(source, R.id.outer_block, "method 'close'");
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    LightControlFragment target = this.target;
    // Throws on a repeated call, before the nulled listener views are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knobSwitch = null;

    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
  }
}
