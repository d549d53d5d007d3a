/*
 * Collects an on-site service request: the user ticks one or more service types loaded from the
 * server, writes a description, picks phone or email as the contact, and then submits. Every input
 * listener calls checkStatus. It decides whether the send button is enabled and also records the
 * contact method and text that sendOnsiteServiceRequest later posts. The selected list, the
 * description and the contact fields are state shared by the listeners, checkStatus and the send
 * call. The request therefore carries whatever the most recent check recorded, and the click can
 * only happen after a check that enabled the button.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.domain.User;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.OnsiteServiceType;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.ActivityOnstiteServiceBinding;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

import java.util.ArrayList;

public class OnsiteServiceActivity extends BaseActivity {

    /**
     * Contact method values sent with the request; checkStatus picks one according to which toggle
     * is checked.
     */
    private static final String CONTACT_METHOD_PHONE = "phone";
    private static final String CONTACT_METHOD_EMAIL = "email";

    private ActivityOnstiteServiceBinding binding;

    /**
     * Types as returned by the server; null until the load in onCreate succeeds, and row positions
     * in the container index into it.
     */
    private OnsiteServiceType[] onsiteServiceTypes;
    /**
     * Types currently ticked, in tick order, kept in step with the row toggles by the checked
     * listener.
     */
    private ArrayList<OnsiteServiceType> selected = new ArrayList<>();
    /**
     * Written by the description watcher and by checkStatus; sendOnsiteServiceRequest sends
     * whatever these hold when the button is clicked.
     */
    private String description;
    private String contactMethod;
    private String contactContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.onsite_service);
        enableNavBack();

        // The position indexes onsiteServiceTypes, whose rows were added to the container in array
        // order, so the two stay aligned; unticking removes the first equal element from the list.
        binding.container.setOnItemCheckedListener(new ItemViewManager.OnItemCheckedListener() {
            @Override
            public void itemChecked(int checkedPosition, boolean isChecked) {
                if (isChecked) {
                    selected.add(onsiteServiceTypes[checkedPosition]);
                } else {
                    selected.remove(onsiteServiceTypes[checkedPosition]);
                }
                checkStatus();
            }
        });

        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored in a field because checkStatus and the send call read the field rather
                // than the view.
                description = s.toString();
                checkStatus();
            }
        });

        // Email and phone text are read straight from the views inside checkStatus, so these
        // watchers only re-run the check.
        binding.etEmail.addTextChangedListener(new TextWatcher() {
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

        binding.etPhone.addTextChangedListener(new TextWatcher() {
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

        // An empty StateListDrawable has no states to draw, so the default check mark is hidden.
        binding.phoneToggle.setButtonDrawable(new StateListDrawable());
        // Checking one toggle clears the other, so at most one contact method is active; both may
        // be unchecked, and then checkStatus leaves the button disabled.
        binding.phoneToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.emailToggle.setChecked(false);
                }
                checkStatus();
            }
        });
        binding.emailToggle.setButtonDrawable(new StateListDrawable());
        binding.emailToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.phoneToggle.setChecked(false);
                }
                checkStatus();
            }
        });

        // Prefills the phone field with the stored user's username; setText fires the phone
        // watcher, so the form is checked again.
        User ju = mPrefs.getJLUser();
        if (ju != null) {
            binding.etPhone.setText(ju.getUsername());
        }

        // Each loaded type becomes one toggle row; on failure no rows are added, nothing can be
        // ticked, and checkStatus never enables the button.
        ETApi.getApi(this).getOnsiteServiceTypes()
                .subscribe(onsiteServiceTypes -> {
                    this.onsiteServiceTypes = onsiteServiceTypes;
                    for (OnsiteServiceType type : onsiteServiceTypes) {
                        binding.container.addItemView(newOnsiteServiceItem(type));
                    }
                }, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                });

        // Disabling first stops a second tap from sending a duplicate request while the first is
        // in flight.
        binding.btnSendRequest.setOnClickListener(v -> {
            binding.btnSendRequest.setEnabled(false);
            sendOnsiteServiceRequest();
        });
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityOnstiteServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Builds a row titled in the current language, with a visible toggle and no right icon, so
     * ticking is the row's only action.
     */
    private GeneralItemView newOnsiteServiceItem(OnsiteServiceType type){
        GeneralItemView view = new GeneralItemView(this);
        view.setTitle(type.getName(mLanguage));
        view.setToggleVisible(true);
        view.setRightIconVisible(false);
        return view;
    }

    /**
     * Enables the send button only when at least one type is ticked, the description is non-empty,
     * and the checked contact method has valid text. For example, with one type ticked,
     * description "leak" and the email toggle checked, contactMethod becomes email and the button
     * follows isValidEmail on the email field. The contact fields are written even when the text
     * then fails validation.
     */
    private void checkStatus(){
        boolean checked = false;
        if (selected.size() > 0) {
            if (description != null && description.length() > 0) {
                if (binding.phoneToggle.isChecked()) {
                    contactMethod = CONTACT_METHOD_PHONE;
                    contactContent = binding.etPhone.getText().toString();
                    checked = StringUtils.isValidPhoneNumber(contactContent);
                } else if (binding.emailToggle.isChecked()) {
                    contactMethod = CONTACT_METHOD_EMAIL;
                    contactContent = binding.etEmail.getText().toString();
                    checked = StringUtils.isValidEmail(contactContent);
                }
            }
        }
        binding.btnSendRequest.setEnabled(checked);
    }

    /**
     * On success, opens the confirmation screen and finishes, so back does not return to the
     * filled form. On error, checkStatus re-enables the button if the form is still valid, which
     * allows a retry.
     */
    private void sendOnsiteServiceRequest(){
        ETApi.getApi(this).sendOnsiteServiceRequest(selected, description, contactMethod, contactContent)
                .subscribe(jsonElement -> {
                    startActivity(new Intent(this, RequestSentActivity.class));
                    finish();
                }, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    checkStatus();
                });
    }
}
