/*
 * Base binding for the device control dialogs: it binds the dialog title text as a required view
 * and, only when the layout contains the close view, routes its clicks to closeDialog. Subclass
 * bindings run this constructor first and call this unbind last.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ControlFragment_ViewBinding implements Unbinder {
  private ControlFragment target;

  private View view7f09059a;

  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvDialogTitle'", TextView.class);
    // Plain findViewById rather than a required lookup, so layouts without this close view still
    // bind; the listener field then stays null.
    view = source.findViewById(R.id.x);
    if (view != null) {
      view7f09059a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeDialog();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;

    // Needed because the close view is optional; with no such view in the layout, nothing was
    // registered.
    if (view7f09059a != null) {
      view7f09059a.setOnClickListener(null);
      view7f09059a = null;
    }
  }
}
