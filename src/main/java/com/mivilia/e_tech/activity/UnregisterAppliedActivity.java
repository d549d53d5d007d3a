package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;

/**
 * Tells the user that the account's cancellation was applied for. The session is already ended
 * (UpdateAccountActivity), so going back leads to the welcome screen. Bound by
 * UnregisterAppliedActivity_ViewBinding.
 */
public class UnregisterAppliedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.unregister_account);
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_unregister_applied);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    void back() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
