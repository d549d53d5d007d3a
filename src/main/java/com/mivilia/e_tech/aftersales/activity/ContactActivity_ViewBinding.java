/*
 * Binds the contact screen's photo picker, message and name, address and phone inputs, the
 * optional second contact fields and two info texts onto a ContactActivity, and forwards clicks on
 * the send button to sendMessage. The constructor resolves every view under the given root. unbind
 * undoes this once, nulling the fields and detaching the single listener before the base binding
 * cleans up.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;
import com.mivilia.e_tech.aftersales.widget.PhotoPicker;

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ContactActivity target;
    private View view7f0900ca;

    public ContactActivity_ViewBinding(ContactActivity activity) {
        // The decor view is used as the lookup root, covering the whole window content.
        this(activity, activity.getWindow().getDecorView());
    }

    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mPhotoPicker = Utils.findRequiredViewAsType(source, R.id.photo_picker, "field 'mPhotoPicker'", PhotoPicker.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhone'", EditText.class);
        target.etOptionalName = Utils.findRequiredViewAsType(source, R.id.et_optional_name, "field 'etOptionalName'", EditText.class);
        target.etOptionalPhone = Utils.findRequiredViewAsType(source, R.id.et_optional_phone_number, "field 'etOptionalPhone'", EditText.class);
        target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'tvBusinessHours'", TextView.class);
        target.tvScheduleHint = Utils.findRequiredViewAsType(source, R.id.schedule_hint, "field 'tvScheduleHint'", TextView.class);
        // The send button has no activity field, so this binding holds the only reference needed
        // to remove its listener later.
        View view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'sendMessage'");
        this.view7f0900ca = view;
        // The debouncing listener keeps rapid repeat taps from each reaching sendMessage.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.sendMessage();
            }
        });
    }

    public void unbind() {
        ContactActivity target = this.target;
        // A second unbind fails here, since the first one nulls target before anything else.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mPhotoPicker = null;
            target.etMessage = null;
            target.etName = null;
            target.etAddress = null;
            target.etPhone = null;
            target.etOptionalName = null;
            target.etOptionalPhone = null;
            target.tvBusinessHours = null;
            target.tvScheduleHint = null;
            // Removing the listener drops the anonymous class's hold on the activity.
            this.view7f0900ca.setOnClickListener(null);
            this.view7f0900ca = null;
            super.unbind();
        }
    }
}
