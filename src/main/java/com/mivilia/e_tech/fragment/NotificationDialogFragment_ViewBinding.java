/*
 * Binds a NotificationDialogFragment's background image, content container and title, time and
 * message text views, and routes a debounced click on the close button to onClose. The constructor
 * fills the fragment's fields from source. unbind nulls those fields, detaches the close listener,
 * and may run only once.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class NotificationDialogFragment_ViewBinding implements Unbinder {
  private NotificationDialogFragment target;

  private View btnCloseView;

  public NotificationDialogFragment_ViewBinding(final NotificationDialogFragment target,
      View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    // content is bound as a plain View with no type check, unlike the other fields.
    target.content = Utils.findRequiredView(source, R.id.container, "field 'content'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.dialog_time, "field 'tvTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'tvMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is not passed on because onClose takes no argument.
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDialogFragment target = this.target;
    // Throws on a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.content = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMessage = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
