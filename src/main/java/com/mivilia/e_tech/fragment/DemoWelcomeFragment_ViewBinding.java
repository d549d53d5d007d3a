/*
 * Binds the demo welcome dialog: the background image and the title and message text views go into
 * the fragment's fields, and clicks on the close view call closeDialog. Unlike the base control
 * binding, the close view is required here, so a layout without it fails at bind time.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class DemoWelcomeFragment_ViewBinding implements Unbinder {
  private DemoWelcomeFragment target;

  private View view7f09059a;

  public DemoWelcomeFragment_ViewBinding(final DemoWelcomeFragment target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    // No fragment field refers to this view; only the binding keeps it, for the listener.
    view = Utils.findRequiredView(source, R.id.x, "method 'closeDialog'");
    view7f09059a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    DemoWelcomeFragment target = this.target;
    // Throws on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.tvTitle = null;
    target.tvMessage = null;

    view7f09059a.setOnClickListener(null);
    view7f09059a = null;
  }
}
