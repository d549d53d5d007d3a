/*
 * Binds MessageUsFragment's message box, contact box and send button, and routes debounced clicks
 * on the button to its sendMessage method. unbind clears those fields and the listener again.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class MessageUsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MessageUsFragment target;

  private View view2131296338;

  @UiThread
  public MessageUsFragment_ViewBinding(final MessageUsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // One lookup serves both the button field and the click target, so the view is kept in order
    // to detach the listener later.
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSend' and method 'sendMessage'");
    target.btnSend = Utils.castView(view, R.id.btn_send_message, "field 'btnSend'", Button.class);
    view2131296338 = view;
    // ButterKnife's debouncing listener ignores a repeat click in the same frame, so a fast double
    // tap calls sendMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
    target.etContact = null;
    target.btnSend = null;

    view2131296338.setOnClickListener(null);
    view2131296338 = null;

    super.unbind();
  }
}
