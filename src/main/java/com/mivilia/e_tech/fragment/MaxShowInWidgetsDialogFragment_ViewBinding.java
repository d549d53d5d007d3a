/*
 * Binds a dialog that has an OK button and a link: the background image, content container, title
 * text and OK button are stored in the fragment, the OK button calls onOK and the link view calls
 * onGoto. The link is held only for its listener. unbind clears the four fields and both
 * listeners, once.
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

public class MaxShowInWidgetsDialogFragment_ViewBinding implements Unbinder {
  private MaxShowInWidgetsDialogFragment target;

  private View view7f0900be;

  private View view7f090258;

  public MaxShowInWidgetsDialogFragment_ViewBinding(final MaxShowInWidgetsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    // Fetched as a plain View with no castView, so any view class at container is accepted.
    target.content = Utils.findRequiredView(source, R.id.container, "field 'content'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvTitle'", TextView.class);
    // Uses btn_ok, not the ok id of the conflict dialog binding; the description names both the
    // field and onOK so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'onOK'");
    target.btnOK = Utils.castView(view, R.id.btn_ok, "field 'btnOK'", Button.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
    // The link view gets no fragment field; the binding keeps it only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.link_goto_scenes_in_widget, "method 'onGoto'");
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoto();
      }
    });
  }

  @Override
  public void unbind() {
    MaxShowInWidgetsDialogFragment target = this.target;
    // A second unbind throws here, so the listener views are never touched after being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.content = null;
    target.tvTitle = null;
    target.btnOK = null;

    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
  }
}
