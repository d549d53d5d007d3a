/*
 * Binds the on-site service request form into the activity: a container, a description input,
 * phone and email inputs with their check boxes, and the send button. A click on the send button
 * is routed to sendOnsiteServiceRequest. unbind clears all seven fields and the one listener, and
 * throws on a second call.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

public class OnsiteServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnsiteServiceActivity target;

  private View view2131296352;

  public OnsiteServiceActivity_ViewBinding(OnsiteServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnsiteServiceActivity_ViewBinding(final OnsiteServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups run in order, and the first missing or wrongly typed view throws and leaves the
    // later fields unset.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ItemViewManager.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.checkPhone = Utils.findRequiredViewAsType(source, R.id.phone_toggle, "field 'checkPhone'", CheckBox.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.checkEmail = Utils.findRequiredViewAsType(source, R.id.email_toggle, "field 'checkEmail'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_send_request, "field 'btnSendRequest' and method 'sendOnsiteServiceRequest'");
    target.btnSendRequest = Utils.castView(view, R.id.btn_send_request, "field 'btnSendRequest'", Button.class);
    view2131296352 = view;
    // The debounced listener suppresses rapid repeat clicks on the send button. It captures
    // target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendOnsiteServiceRequest();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and this.target is nulled first, so the fields can still be
    // cleared while a repeated unbind is rejected.
    OnsiteServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.etDescription = null;
    target.etPhone = null;
    target.checkPhone = null;
    target.etEmail = null;
    target.checkEmail = null;
    target.btnSendRequest = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;

    super.unbind();
  }
}
