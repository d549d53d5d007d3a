/*
 * Binds the device picker dialog: the flow layout is stored in the fragment, and clicks on it, on
 * the outer container and on the close view all call the fragment's close method. The binding
 * keeps all three views so unbind can detach each listener after it nulls flowLayout.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.nex3z.flowlayout.FlowLayout;

public class DeviceSelectFragment_ViewBinding implements Unbinder {
  private DeviceSelectFragment target;

  private View view7f0901ab;

  private View view7f090114;

  private View view7f090109;

  public DeviceSelectFragment_ViewBinding(final DeviceSelectFragment target, View source) {
    this.target = target;

    View view;
    // The flow layout serves both as a field and as a click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.flowlayout, "field 'flowLayout' and method 'close'");
    // castView throws if the view at this id is not a FlowLayout, so the layout must use that
    // class here.
    target.flowLayout = Utils.castView(view, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The container is not stored in the fragment; the binding keeps it only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.container, "method 'close'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSelectFragment target = this.target;
    // A repeated call throws here, so the three listener views are never dereferenced after being
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
