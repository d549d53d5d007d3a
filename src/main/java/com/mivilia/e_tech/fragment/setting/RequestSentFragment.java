/*
 * Confirms that a request was sent, in either a message-us or an onsite service variant chosen by
 * the fragment arguments. newInstance stores both flags in the arguments, and afterCreateView
 * copies them into fields and adjusts the title and text. The close button and nav back both pop
 * the back stack to the fragment the user came from.
 */
package com.mivilia.e_tech.fragment.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivilia.e_tech.R;

public class RequestSentFragment extends BaseFragment {
    @BindView(R.id.response_title)
    TextView tvTitle;
    @BindView(R.id.message)
    TextView tvMessage;

    public static final String EXTRA_IS_MESSAGE_US = "extra_is_message_us";
    public static final String EXTRA_HAS_CONTACT_INFO = "extra_has_contact_info";

    private boolean isMessageUs;
    private boolean hasContact;

    @Override
    protected void afterCreateView(View view) {
        // Read from the arguments, which survive the system rebuilding the fragment.
        setParams(getArguments().getBoolean(EXTRA_IS_MESSAGE_US), getArguments().getBoolean(EXTRA_HAS_CONTACT_INFO));
        enableNavBack(v -> backToStack());

        setTitle(R.string.onsite_service);

        // The onsite title is the default. Only the message-us variant swaps the title and
        // heading, and it hides the message when no contact info was given, keeping the message's
        // space in the layout.
        if(isMessageUs) {
            setTitle(R.string.message_us);
            tvTitle.setText(R.string.message_sent);
            if(hasContact) tvMessage.setText(R.string.respond_soon);
            else tvMessage.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_close)
    protected void close() {
        backToStack();
    }

    private void backToStack(){
        // Pops by class name, so the message-us variant returns to MessageUsFragment and the other
        // returns to OnsiteServiceFragment.
        if (isMessageUs)
            popBackStack(MessageUsFragment.class.getName());
        else
            popBackStack(OnsiteServiceFragment.class.getName());
    }

    private void setParams(boolean isMessageUs, boolean hasContact) {
        this.isMessageUs = isMessageUs;
        this.hasContact = hasContact;
    }

    public static RequestSentFragment newInstance(boolean isMessageUs, boolean hasContact) {
        RequestSentFragment fragment = new RequestSentFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_MESSAGE_US, isMessageUs);
        args.putBoolean(EXTRA_HAS_CONTACT_INFO, hasContact);
        fragment.setArguments(args);
        return fragment;
    }

    public static RequestSentFragment newInstance() {
        // Defaults to the onsite variant without contact info.
        return newInstance(false, false);
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.activity_request_sent;
    }
}
