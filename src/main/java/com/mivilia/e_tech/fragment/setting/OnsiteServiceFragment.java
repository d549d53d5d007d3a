/*
 * Builds an on-site service request form. Service types loaded from ETApi become toggle rows, and
 * the user adds a description and picks phone or email as the contact method. Every watcher and
 * listener leads into checkStatus, which enables the send button and also stores the contact
 * method and text that sendOnsiteServiceRequest later sends. The click posts the selected types
 * and, on success, reports the click to the host through onFragmentInteraction.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.OnsiteServiceType;
import com.mivilia.e_tech.utils.StringUtils;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

import java.util.ArrayList;

public class OnsiteServiceFragment extends BaseFragment {

    private static final String CONTACT_METHOD_EMAIL = "email";
    private static final String CONTACT_METHOD_PHONE = "phone";

    @BindView(R.id.container)
    ItemViewManager container;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.phone_toggle)
    CheckBox checkPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.email_toggle)
    CheckBox checkEmail;
    @BindView(R.id.btn_send_request)
    Button btnSendRequest;

    /**
     * Filled by the types request; row positions index into it because rows are added in array
     * order.
     */
    private OnsiteServiceType[] onsiteServiceTypes;
    /**
     * Types in the order they were checked; unchecking removes the first entry equal to that type.
     */
    private ArrayList<OnsiteServiceType> selected = new ArrayList<>();

    private String description;
    /**
     * Written only by checkStatus once a type and a description exist; sendOnsiteServiceRequest
     * reads them without checking again.
     */
    private String contactMethod;
    private String contactContent;

    @Override
    protected void afterCreateView(View view) {
        setTitle(R.string.onsite_service);
        enableNavBack(true);
        container.setOnItemCheckedListener((position, isChecked) -> {
            if (isChecked) {
                selected.add(onsiteServiceTypes[position]);
            } else {
                selected.remove(onsiteServiceTypes[position]);
            }
            checkStatus();
        });
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                description = s.toString();
                checkStatus();
            }
        });
        // The contact texts are not stored here; checkStatus reads them straight from the fields.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });
        // Checking one contact box unchecks the other, whose own listener then reruns checkStatus,
        // so at most one method is active. Both may be unchecked, which keeps the button disabled.
        checkPhone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkEmail.setChecked(false);
            }
            checkStatus();
        });
        checkEmail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkPhone.setChecked(false);
            }
            checkStatus();
        });
        // Rows are appended in the order the API returns them, which keeps container positions
        // aligned with onsiteServiceTypes; a failure only shows a toast.
        ETApi.getApi(getContext()).getOnsiteServiceTypes()
                .subscribe((serviceTypes) -> {
                    onsiteServiceTypes = serviceTypes;
                    for (OnsiteServiceType type : serviceTypes) {
                        container.addItemView(newOnsiteServiceItem(type));
                    }
                }, throwable -> Toast.makeText(getContext(), throwable.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show());
    }

    private GeneralItemView newOnsiteServiceItem(OnsiteServiceType type) {
        GeneralItemView itemView = new GeneralItemView(getContext());
        itemView.setTitle(type.getName(mLanguage));
        itemView.setToggleVisible(true);
        itemView.setRightIconVisible(false);
        return itemView;
    }

    private void checkStatus() {
        boolean hasContent = false;
        // Example: one type checked, description "leak", phone checked with a number StringUtils
        // accepts gives "phone" and an enabled button. With neither box checked, hasContent stays
        // false.
        if (selected.size() > 0 && description != null && description.length() > 0) {
            if (checkPhone.isChecked()) {
                contactMethod = CONTACT_METHOD_PHONE;
                contactContent = etPhone.getText().toString();
                hasContent = StringUtils.isValidPhoneNumber(contactContent);
            } else if (checkEmail.isChecked()) {
                contactMethod = CONTACT_METHOD_EMAIL;
                contactContent = etEmail.getText().toString();
                hasContent = StringUtils.isValidEmail(contactContent);
            }
        }
        // Any failed condition, including an invalid phone or email, disables the button.
        btnSendRequest.setEnabled(hasContent);
    }

    @OnClick(R.id.btn_send_request)
    protected void sendOnsiteServiceRequest(View view) {
        // On success the host gets ACTION_CLICK with the clicked view; on failure a short toast
        // appears and the form stays as it is.
        ETApi.getApi(getContext()).sendOnsiteServiceRequest(selected, description, contactMethod, contactContent)
                .subscribe(object -> {
                    onFragmentInteraction(ActionType.ACTION_CLICK, view);
                }, throwable -> Toast.makeText(getContext(), throwable.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show());
    }

    public static Fragment newInstance() {
        return new OnsiteServiceFragment();
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.activity_onstite_service;
    }
}
