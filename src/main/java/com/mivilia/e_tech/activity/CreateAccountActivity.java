/*
 * Screen where a new user enters a display name and is shown the terms notice. onCreate bolds the
 * terms phrase inside the notice text. The create button sends the name to the server; only after
 * the server accepts it is the name saved in preferences and LinkHomeActivity started. tvTosPP is
 * used right after super.onCreate, so it must already be bound by then.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.api.ErrorProcessor;

public class CreateAccountActivity extends BaseActivity {

    @BindView(R.id.et_your_name)
    EditText etName;

    @BindView(R.id.tv_tos_pp)
    TextView tvTosPP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.create_account);
        enableNavBack();

        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.accept_tos_and_pp_notes));

        String str = getString(R.string.accept_tos_and_pp_notes);
        String hl = getString(R.string.tos_and_pp);
        // The span is built on a second copy of the same string, so these offsets match the
        // builder's text; e.g. a 40-character notice holding a 12-character phrase at index 20
        // gives a bold span from 20 to 32.
        int begin = str.indexOf(hl);
        int end = begin + hl.length();
        // INCLUSIVE_INCLUSIVE would also bold text inserted at either edge; the builder is not
        // edited after this.
        builder.setSpan(new StyleSpan(Typeface.BOLD), begin,end, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);

        tvTosPP.setText(builder);
    }

    @Override
    protected int getView() {
        return R.layout.activity_create_account;
    }

    @OnClick(R.id.btn_create_my_account)
    protected void createMyAccount() {
        String name = etName.getText().toString();
        // An empty name sends no request and shows no message.
        if (name == null || name.isEmpty())  return;

        // This activity is not finished here, so it stays on the back stack under
        // LinkHomeActivity; any failure goes to ErrorProcessor.toast and changes nothing locally.
        ETApi.getApi(this).setDisplayName(name)
                .subscribe(result -> {
                    mPrefs.setUsername(name);
                    startActivity(new Intent(this, LinkHomeActivity.class));
                }, e -> ErrorProcessor.toast(e, this));
    }


    @OnClick(R.id.tv_tos_pp)
    protected void showTosPP() {
        startActivity(new Intent(this, TosActivity.class));
    }
}
