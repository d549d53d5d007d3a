/*
 * Binds the fresh air device picker: like the device picker binding, clicks on the flow layout,
 * the outer container and the close view all call close, and a title TextView is stored as well.
 * unbind nulls the title and flowLayout fields, detaches the three listeners and throws on a
 * second call.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.nex3z.flowlayout.FlowLayout;

public class FreshAirSelectFragment_ViewBinding implements Unbinder {
  private FreshAirSelectFragment target;

  private View view7f0901ab;

  private View view7f090114;

  private View view7f090109;

  public FreshAirSelectFragment_ViewBinding(final FreshAirSelectFragment target, View source) {
    this.target = target;

    View view;
    // Looked up by R.id.title, not by the dialog_title id that the control dialogs bind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // One lookup gives both the flowLayout field and a click source that calls close.
    view = Utils.findRequiredView(source, R.id.flowlayout, "field 'flowLayout' and method 'close'");
    target.flowLayout = Utils.castView(view, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The container is kept only by the binding, so unbind can remove its listener later.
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
    FreshAirSelectFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flowLayout = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
