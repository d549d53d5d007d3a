/*
 * Collects a name, phone, area and street address and posts them to the address-book save call,
 * prefilling the form when an address is passed in. The area text comes back from the picker
 * fragment through onAreaSelected. A successful save returns RESULT_OK to the caller and closes
 * the screen. A failure leaves the form as it is and shows the error text. The working flag covers
 * the whole request, so a second save cannot start until the first one answers.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.AddressBook;
import com.mivilia.e_tech.aftersales.fragment.AddressAreaSelectFragment;
import com.mivilia.e_tech.aftersales.widget.EditView2;

import butterknife.ButterKnife;

/**
 * Adds a delivery address, or edits one (extra_address: AddressBook JSON). Every field must be filled; the area
 * is picked with AddressAreaSelectFragment.
 */
public class AddressEditActivity extends BaseActivity implements AddressAreaSelectFragment.Listener {
    EditView2 evName;
    EditView2 evPhone;
    EditView2 evArea;
    EditView2 evAddress;
    CheckBox cbDefault;
    Button btnSave;

    private AddressBook address;
    private boolean working;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.store_address_edit);
        evArea.setOnClickListener(v -> onAreaClick());
        String json = getIntent().getStringExtra("extra_address");
        // Without the extra, address stays null and the form starts empty, so the save body later
        // carries no id.
        if (json != null) {
            address = new Gson().fromJson(json, AddressBook.class);
            evName.setText(address.getUserName());
            evPhone.setText(address.getPhoneNum());
            evArea.setText(address.getArea());
            evAddress.setText(address.getAddress());
            cbDefault.setChecked(address.isDefault());
        }
    }

    void onAreaClick() {
        new AddressAreaSelectFragment().show(getSupportFragmentManager(), "area");
    }

    @Override
    public void onAreaSelected(String area) {
        evArea.setText(area);
    }

    void onSave() {
        if (working) return;
        // All four text fields must be non-empty; the default checkbox needs no value.
        if (evName.getText().isEmpty() || evPhone.getText().isEmpty() || evArea.getText().isEmpty()
                || evAddress.getText().isEmpty()) {
            showCustomToast(R.string.store_fill_all_fields);
            return;
        }
        // Set only after validation passes, so a rejected form does not block a later save.
        working = true;
        JsonObject body = new JsonObject();
        // The id is sent only when editing; an add sends no id field at all, and both cases use
        // the same call.
        if (address != null) body.addProperty("id", address.getId());
        body.addProperty("userName", evName.getText());
        body.addProperty("phoneNum", evPhone.getText());
        body.addProperty("area", evArea.getText());
        body.addProperty("address", evAddress.getText());
        body.addProperty("isDefault", cbDefault.isChecked());
        ASApi.getApi(this).saveAddressBook(body).subscribe(saved -> {
            working = false;
            setResult(RESULT_OK);
            finish();
        }, e -> {
            // Also cleared on failure so the user can retry; if getLocalizedMessage is null, the
            // toast shows the throwable's toString instead.
            working = false;
            e.printStackTrace();
            Toast.makeText(this, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(),
                    Toast.LENGTH_SHORT).show();
        });
    }
}
