/*
 * Collects a free-text message and optional contact fields, then posts them through ETApi's
 * message request. Typing in the message box turns the send button on or off. sendMessage joins
 * the filled contact fields into one string; when that string is empty, it waits for a confirm
 * dialog before calling sendAPI. On success the sent screen replaces this one, and on failure the
 * form stays open with a toast. Photo picker results are passed on from onActivityResult.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.activity.RequestSentActivity;
import com.mivilia.e_tech.aftersales.widget.PhotoPicker;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

/**
 * Free-text message form. The contact fields are optional, but sending without any needs
 * confirmation first. The picked photos stay on the form: the message request carries text only.
 */
public class ContactActivity extends BaseActivity {
    @BindView(R.id.photo_picker)
    PhotoPicker mPhotoPicker;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone_number)
    EditText etPhone;
    @BindView(R.id.et_optional_name)
    EditText etOptionalName;
    @BindView(R.id.et_optional_phone_number)
    EditText etOptionalPhone;
    @BindView(R.id.business_hours)
    TextView tvBusinessHours;
    @BindView(R.id.schedule_hint)
    TextView tvScheduleHint;

    /**
     * Last text of the message box, written by the watcher below; it stays null until the user
     * types.
     */
    private String message;
    /**
     * Contact string from the latest sendMessage call, kept in a field so the dialog callback can
     * read it.
     */
    private String contact;
    private View btnSend;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_as_contact);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.message_us);
        btnSend = findViewById(R.id.btn_send_message);
        // Starts disabled because the message box starts empty; the watcher below enables it once
        // text exists.
        btnSend.setEnabled(false);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                message = s.toString();
                // Any character counts here, so whitespace alone is enough to enable sending.
                btnSend.setEnabled(!message.isEmpty());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the photo picker without checking the request code here.
        mPhotoPicker.onActivityResult(requestCode, resultCode, data);
    }

    protected void sendMessage() {
        contact = getContact();
        if (contact.isEmpty()) {
            DialogUtils.show(this, getString(R.string.confirm_send_message_without_contact), getString(R.string.description_send_message_without_contact),
                    getString(R.string.send_message2), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                        @Override
                        public void onPositive(ConfirmDialogFragment fragment) {
                            sendAPI(message, contact);
                            // The request starts before the dialog is dismissed; the negative
                            // callback does nothing, so cancelling leaves the form untouched.
                            fragment.dismiss();
                        }

                        @Override
                        public void onNegative(ConfirmDialogFragment fragment) {

                        }
                    });
        } else {
            sendAPI(message, contact);
        }
    }

    /** The filled contact fields, one "label: value" line each; empty when none is filled. */
    private String getContact() {
        StringBuilder sb = new StringBuilder();
        EditText[] fields = {etName, etAddress, etPhone, etOptionalName, etOptionalPhone};
        String[] labels = {"name", "address", "phone", "other contact", "other phone"};
        for (int i = 0; i < fields.length; i++) {
            // Trimming makes whitespace-only fields count as empty. For example, with only name
            // "N" and phone "555" filled, the result is "name: N\nphone: 555".
            String value = fields[i].getText().toString().trim();
            if (value.isEmpty()) continue;
            // A newline goes only between entries, so the string never starts or ends with one.
            if (sb.length() > 0) sb.append('\n');
            sb.append(labels[i]).append(": ").append(value);
        }
        return sb.toString();
    }

    private void sendAPI(String message, String contact) {
        ETApi.getApi(this).sendMessageUsRequest(message, contact)
                .subscribe(object -> {
                    // The sent screen tells whether a contact was given.
                    Intent intent = new Intent(this, RequestSentActivity.class);
                    intent.putExtra(RequestSentActivity.EXTRA_IS_MESSAGE_US, true);
                    // True exactly when getContact found at least one filled field.
                    intent.putExtra(RequestSentActivity.EXTRA_HAS_CONTACT_INFO, !contact.isEmpty());
                    startActivity(intent);
                    finish();
                }, throwable -> {
                    throwable.printStackTrace();
                    String error = throwable.getLocalizedMessage();
                    // getLocalizedMessage may return null, so the throwable's toString is shown
                    // instead; the activity stays open for another try.
                    Toast.makeText(this, error != null ? error : throwable.toString(), Toast.LENGTH_LONG).show();
                });
    }
}
