package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;

/**
 * Shown once a remote service payment has gone through (see RemoteServiceActivity, which finishes
 * itself), so ok and the back arrow both return to the service hub.
 */
public class CheckoutActivity extends BaseActivity {

    @BindView(R.id.ok)
    Button ok;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.checkout);
    }

    protected void ok(){
        finish();
    }
}
