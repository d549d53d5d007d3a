/*
 * Connects a ConflictDialogFragment to its inflated layout: the constructor finds the background
 * image, content container, message text, OK button and button row in the source view and stores
 * them in the fragment, then routes OK clicks to onOK. unbind reverses this exactly once.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ConflictDialogFragment_ViewBinding implements Unbinder {
  private ConflictDialogFragment target;

  private View view7f0902da;

  public ConflictDialogFragment_ViewBinding(final ConflictDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so
    // binding fails at once rather than later.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.content = Utils.findRequiredView(source, R.id.container, "field 'content'");
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'tvMessage'", TextView.class);
    // The OK view is looked up once and used both as the btnOk field and as the click source; the
    // description string names both so a missing view reports each binding.
    view = Utils.findRequiredView(source, R.id.ok, "field 'btnOk' and method 'onOK'");
    target.btnOk = Utils.castView(view, R.id.ok, "field 'btnOk'", Button.class);
    // Kept in the binding so unbind can still detach the listener after the fragment's btnOk field
    // has been nulled.
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
    target.buttons = Utils.findRequiredView(source, R.id.buttons, "field 'buttons'");
  }

  @Override
  public void unbind() {
    ConflictDialogFragment target = this.target;
    // A second unbind call fails here instead of running setOnClickListener on the already nulled
    // view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.content = null;
    target.tvMessage = null;
    target.btnOk = null;
    target.buttons = null;

    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
