package com.mivilia.e_tech.fragment.setting;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.OnClick;

import com.mivilia.e_tech.R;

public class CheckoutFragment extends BaseFragment {

    @Override
    protected void afterCreateView(View rootView) {
        enableNavBack(v -> backToStack());
        setTitle(R.string.checkout);
    }

    @OnClick(R.id.ok)
    protected void ok(){
        backToStack();
    }

    private void backToStack(){
        // Pops back past the entry named after RemoteServiceFragment, so that fragment must be
        // added under its class name. The back arrow and ok both land there.
        popBackStack(RemoteServiceFragment.class.getName());
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.activity_checkout;
    }

    public static Fragment newInstance() {
        return new CheckoutFragment();
    }
}
