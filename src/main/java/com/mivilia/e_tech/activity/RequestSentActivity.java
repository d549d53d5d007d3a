/*
 * Confirmation screen that by default carries the onsite service title, switches to a message-sent
 * layout when opened from the message-us flow, and closes when OK is tapped.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.view.View;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.databinding.ActivityRequestSentBinding;

public class RequestSentActivity extends BaseActivity {

    public static final String EXTRA_IS_MESSAGE_US = "extra_is_message_us";
    public static final String EXTRA_HAS_CONTACT_INFO = "extra_has_contact_info";
    private ActivityRequestSentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableNavBack();
        setTitle(R.string.onsite_service);

        // With the message-us extra, the title and heading change. The follow-up message is shown
        // only if contact info was given; otherwise it is made invisible, which keeps its space in
        // the layout.
        if (getIntent().getBooleanExtra(EXTRA_IS_MESSAGE_US, false)) {
            setTitle(R.string.message_us);
            binding.msgTitle.setText(R.string.message_sent);
            if (getIntent().getBooleanExtra(EXTRA_HAS_CONTACT_INFO, false)) {
                binding.message.setText(R.string.respond_soon);
            } else {
                binding.message.setVisibility(View.INVISIBLE);
            }
        }

        binding.btnOk.setOnClickListener(l -> finish());
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityRequestSentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
