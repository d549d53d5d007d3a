package com.mivilia.e_tech.fragment.setting;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

/**
 * Free-text message form. The contact field is optional, but sending without one needs
 * confirmation first.
 */
public class MessageUsFragment extends BaseFragment {
    @BindView(R.id.et_message)
    EditText etMessage;

    @BindView(R.id.et_contact)
    EditText etContact;

    @BindView(R.id.btn_send_message)
    Button btnSend;

    /**
     * Kept in step with etMessage by the watcher, and null until the first edit.
     */
    private String message;
    private String contact;

    @Override
    protected void afterCreateView(View view) {
        enableNavBack(true);
        setTitle(R.string.message_us);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateStatus(etMessage.getText().toString());
            }
        });
    }

    private void updateStatus(String text) {
        message = text;
        // Send stays enabled only while the message is non-empty.
        btnSend.setEnabled(!text.isEmpty());
    }

    @OnClick(R.id.btn_send_message)
    protected void sendMessage(View view) {
        contact = etContact.getText().toString();
        // With an empty contact the user is asked first, and cancelling sends nothing.
        if (contact.isEmpty()) {
            DialogUtils.show(getActivity(), getString(R.string.confirm_send_message_without_contact), getString(R.string.description_send_message_without_contact),
                    getString(R.string.send_message2), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                        @Override
                        public void onPositive(ConfirmDialogFragment fragment) {
                            // The request is sent before the dialog is dismissed. Here contact is
                            // the empty string.
                            sendAPI(view, message, contact);
                            fragment.dismiss();
                        }

                        @Override
                        public void onNegative(ConfirmDialogFragment fragment) {

                        }
                    });
        } else {
            sendAPI(view, message, contact);
        }
    }

    private void sendAPI(View view, String message, String contact) {
        ETApi.getApi(getContext()).sendMessageUsRequest(message, contact)
                .subscribe(object -> {
                    // The last argument tells the host whether a contact was given.
                    onFragmentInteraction(ActionType.ACTION_CLICK, view, true, !contact.isEmpty());
                });
    }

    public static Fragment newInstance() {
        return new MessageUsFragment();
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.activity_message_us;
    }
}
