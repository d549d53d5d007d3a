/*
 * Titles the screen with the passed brand's name, or with a generic after-sales title when no
 * brand is passed. Routes three actions: live chat for the signed-in user, the return-policy
 * screen and a call-service dialog. Holds no state beyond its bound views.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.fragment.CallServiceFragment;
import com.mivilia.e_tech.utils.UDeskUtil;

import butterknife.ButterKnife;

/**
 * After-sales service of a brand (extra_brand: BrandBrief JSON; from a push, extra_from_notification with no
 * brand): live chat, the return policy and FAQ, and a call to the service line.
 */
public class AfterSaleActivity extends BaseActivity {
    LinearLayout bottomBlock;
    View bottomShadow;
    TextView tvLiveChat;
    TextView tvFAQ;
    TextView tvCallBrand;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        String json = getIntent().getStringExtra("extra_brand");
        // Only the brand name is read from the JSON; the notification path carries no brand and
        // gets the generic title.
        if (json != null) {
            setTitle(new Gson().fromJson(json, Brands.BrandBrief.class).getName());
        } else {
            setTitle(R.string.store_after_sales);
        }
    }

    void livechat() {
        // Chat opens with the user stored in preferences and not with a brand, so the same entry
        // works when no brand was passed.
        UDeskUtil.entryChat(this, mPrefs.getJLUser());
    }

    void showFAQ() {
        startActivity(new Intent(this, ReturnPolicyActivity.class));
    }

    void callBrand() {
        new CallServiceFragment().show(getSupportFragmentManager(), "call_service");
    }
}
