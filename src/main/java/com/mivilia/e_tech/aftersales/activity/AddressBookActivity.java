/*
 * Reloads the address list from ASApi on every onResume, so edits made in AddressEditActivity show
 * on return. Each tap goes through onAddress, which behaves according to the selecting flag read
 * once in onCreate. Addresses pass between activities as Gson JSON strings.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.adapter.TextListAdapter;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.AddressBook;

import butterknife.ButterKnife;

/**
 * The user's delivery addresses. Opened for selection (extra_selecting), a tap returns the address as
 * extra_selected_address (JSON); otherwise a tap edits it. "Add" opens an empty form.
 */
public class AddressBookActivity extends BaseActivity {
    RecyclerView mRecyclerView;

    private boolean selecting;
    /**
     * Each row reads name, two spaces, phone, then the full address on a second line.
     */
    private final TextListAdapter<AddressBook> addresses = new TextListAdapter<>(
            a -> a.getUserName() + "  " + a.getPhoneNum() + "\n" + a.getFullAddress(), this::onAddress);

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.store_address_book);
        selecting = getIntent().getBooleanExtra("extra_selecting", false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(addresses);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A load failure is only logged, and the list keeps its previous items.
        ASApi.getApi(this).getAddressBooks().subscribe(addresses::setItems, Throwable::printStackTrace);
    }

    private void onAddress(AddressBook address) {
        if (selecting) {
            // The address reaches the caller only if it started this activity for a result.
            setResult(RESULT_OK, new Intent().putExtra("extra_selected_address", new Gson().toJson(address)));
            finish();
        } else {
            startActivity(new Intent(this, AddressEditActivity.class).putExtra("extra_address", new Gson().toJson(address)));
        }
    }

    void addAddress() {
        startActivity(new Intent(this, AddressEditActivity.class));
    }
}
