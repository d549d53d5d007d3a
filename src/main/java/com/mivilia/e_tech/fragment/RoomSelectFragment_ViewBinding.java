/*
 * Binds a RoomSelectFragment's title TextView and BloomingLayout. Clicks on two different buttons,
 * x_close and close, go to the same close method through separate debounced listeners. unbind
 * nulls both fragment fields, detaches both listeners, and may run only once.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.BloomingLayout;

public class RoomSelectFragment_ViewBinding implements Unbinder {
  private RoomSelectFragment target;

  private View xCloseView;

  private View closeView;

  public RoomSelectFragment_ViewBinding(final RoomSelectFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.bloomingLayout = Utils.findRequiredViewAsType(source, R.id.blooming_layout, "field 'bloomingLayout'", BloomingLayout.class);
    View view;
    // Each of the two close buttons needs its own listener and stored reference, so that unbind
    // can detach each one separately.
    view = Utils.findRequiredView(source, R.id.x_close, "method 'close'");
    xCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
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
    // The local copy lets the fragment's fields be nulled after this.target is cleared.
    RoomSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.bloomingLayout = null;

    xCloseView.setOnClickListener(null);
    xCloseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
