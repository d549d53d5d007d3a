package com.mivilia.e_tech.aftersales.activity;

import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;

import butterknife.ButterKnife;

/** Shown once an order is placed: back to the store. */
public class OrderConfirmedActivity extends BaseActivity {
    TextView tvTips;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_as_order_confirmed);
        ButterKnife.bind(this);
    }

    /** The store keeps no order list in this version: closing returns to the store, where the member page is. */
    void goMyOrders() {
        finish();
    }

    void backToStore() {
        finish();
    }
}
