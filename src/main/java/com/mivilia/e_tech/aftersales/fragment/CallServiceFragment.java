/*
 * A confirmation dialog for phoning the store's service line: cancel only dismisses it, while
 * callService dismisses it and opens the dialer.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;

import butterknife.ButterKnife;

/** Asks before dialling the store's service line. */
public class CallServiceFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_service, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void cancel() {
        dismiss();
    }

    void callService() {
        dismiss();
        // ACTION_DIAL only fills in the dialer with the tel: URI built from store_service_phone;
        // the user still places the call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.store_service_phone))));
    }
}
