/*
 * ButterKnife binding for ContactUsFragment. It requires four views: the remote-service row, the
 * onsite-service row and the message button all call onServiceClick with the clicked view, and the
 * call button calls call(). Each view is stored in its own field so that unbind can remove its
 * listener, and each click goes through a debouncing listener so a fast repeat tap does not act
 * twice. The base binding handles the toolbar, and its unbind runs last.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ContactUsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ContactUsFragment target;

  private View view2131296606;

  private View view2131296605;

  private View view2131296331;

  private View view2131296320;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same handler is bound to three views, and each click passes its own view p0 so
    // onServiceClick can forward it.
    view = Utils.findRequiredView(source, R.id.rl_remote_service, "method 'onServiceClick'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onsite_service, "method 'onServiceClick'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onServiceClick'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'call'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind again after the bindings are cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each of the four stored views has its listener removed and its field nulled, so none keeps a
    // reference to the fragment.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;

    super.unbind();
  }
}
