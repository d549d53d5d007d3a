/*
 * Shows a fixed screen with back navigation, the return policy title and its text, all taken from
 * string resources; the layout is set in initViewBinding and the text view is filled after
 * super.onCreate.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;

/** The store's return policy. */
public class ReturnPolicyActivity extends BaseActivity {

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_return_policy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.store_return_policy);
        ((TextView) findViewById(R.id.text)).setText(R.string.store_return_policy_text);
    }
}
