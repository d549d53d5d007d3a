/*
 * Binds OnsiteServiceFragment's list container, its description, phone and email fields with their
 * toggles, and the send button. Debounced button clicks are routed to sendOnsiteServiceRequest.
 * Each required lookup throws at bind time if the layout lacks the id, and unbind clears every
 * assigned field and detaches the listener.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

public class OnsiteServiceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OnsiteServiceFragment target;

  /**
   * The send button view, held so unbind can detach its click listener.
   */
  private View view2131296339;

  @UiThread
  public OnsiteServiceFragment_ViewBinding(final OnsiteServiceFragment target, View source) {
    // The base binding runs first, so the fragment's inherited views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ItemViewManager.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.checkPhone = Utils.findRequiredViewAsType(source, R.id.phone_toggle, "field 'checkPhone'", CheckBox.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.checkEmail = Utils.findRequiredViewAsType(source, R.id.email_toggle, "field 'checkEmail'", CheckBox.class);
    // The lookup's description names both the field and the method, so the error for a missing id
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.btn_send_request, "field 'btnSendRequest' and method 'sendOnsiteServiceRequest'");
    target.btnSendRequest = Utils.castView(view, R.id.btn_send_request, "field 'btnSendRequest'", Button.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOnsiteServiceRequest(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnsiteServiceFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.etDescription = null;
    target.etPhone = null;
    target.checkPhone = null;
    target.etEmail = null;
    target.checkEmail = null;
    target.btnSendRequest = null;

    // The click listener is removed before the reference is dropped, so a view that outlives
    // the binding stops calling into the fragment.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;

    // The base binding is released last, the reverse of the constructor order.
    super.unbind();
  }
}
