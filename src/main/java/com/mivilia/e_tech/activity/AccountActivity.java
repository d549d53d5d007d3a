/*
 * Shows the signed-in user's name, phone number, member id and birthday. On every resume it fills
 * them from cached preferences, then refreshes the birthday from ASApi and writes the fetched user
 * back to the preferences. changeSettings turns a tapped option into an UpdateAccountActivity
 * type.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.User;

/**
 * The account: name, birthday, member id and the bound phone number. Each option opens
 * UpdateAccountActivity for its change; the birthday can be set once.
 */
public class AccountActivity extends BaseActivity {

    TextView tvName;
    TextView tvBirthday;
    View birthdayOption;
    ImageView ivBirthdayArrow;
    TextView tvMemberId;
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.account);
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Values are reread on each resume so that changes made in UpdateAccountActivity show on
        // return.
        tvName.setText(mPrefs.getUsername());
        tvPhone.setText(mPrefs.getPhoneNumber());
        tvMemberId.setText(String.valueOf(mPrefs.getUserId()));
        setBirthday(mPrefs.getJLUser());
        // A failed refresh only prints its trace, leaving the cached birthday on screen.
        ASApi.getApi(this).getUser().subscribe(user -> {
            mPrefs.setJLUser(user);
            setBirthday(user);
        }, Throwable::printStackTrace);
    }

    private void setBirthday(User user) {
        // A null user, a null VIP record and an empty birthday all count as not set.
        String birthday = user == null || user.getUserVip() == null ? null : user.getUserVip().getBirthday();
        boolean set = !TextUtils.isEmpty(birthday);
        tvBirthday.setText(set ? birthday : getString(R.string.not_set));
        ivBirthdayArrow.setVisibility(set ? View.GONE : View.VISIBLE);
        // Once a birthday exists, the option is disabled and its arrow hidden, and changeSettings
        // also returns early for a disabled birthday option.
        birthdayOption.setEnabled(!set);
    }

    void changeSettings(View view) {
        int type;
        int id = view.getId();
        if (id == R.id.name_option) {
            type = UpdateAccountActivity.TYPE_NAME;
        } else if (id == R.id.birthday_option) {
            if (!view.isEnabled()) return;
            type = UpdateAccountActivity.TYPE_BIRTHDAY;
        } else if (id == R.id.binding_phone_option) {
            type = UpdateAccountActivity.TYPE_PHONE;
        } else {
            // Any view id other than the three options opens the unregister flow.
            type = UpdateAccountActivity.TYPE_UNREGISTER;
        }
        Intent intent = new Intent(this, UpdateAccountActivity.class);
        intent.putExtra(UpdateAccountActivity.EXTRA_TYPE, type);
        startActivity(intent);
    }
}
