/*
 * Takes the event parked in the Application object and shows its title, summary and HTML body
 * under a fixed events title. The consult action opens live chat for the stored user. Nothing is
 * fetched; the screen only displays what was handed over.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.domain.Event;
import com.mivilia.e_tech.aftersales.widget.ETNestedScrollView;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.utils.UDeskUtil;
import com.mivilia.e_tech.widget.LollipopFixedWebView;

import butterknife.ButterKnife;

/**
 * A store event, handed over through Application.getTransactionEvent(): title, summary and HTML body, with a
 * "consult" button that opens the live chat.
 */
public class EventActivity extends BaseActivity {
    LollipopFixedWebView webView;
    ImageView image;
    TextView tvTitle;
    TextView tvDesc;
    ETNestedScrollView scrollView;
    ImageView ivShadow;
    LinearLayout contentContainer;
    FrameLayout videoView;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_event);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        Event event = Application.getTransactionEvent();
        // A missing event closes the screen at once, and the return keeps the null event from
        // reaching the setters below.
        if (event == null) {
            finish();
            return;
        }
        setTitle(R.string.jl_events);
        tvTitle.setText(event.getTitle());
        tvDesc.setText(event.getSummary());
        videoView.setVisibility(View.GONE);
        // Null content becomes an empty page instead of passing null data to the web view.
        webView.loadDataWithBaseURL(null, event.getContent() == null ? "" : event.getContent(), "text/html", "utf-8", null);
    }

    void onConsult() {
        UDeskUtil.entryChat(this, mPrefs.getJLUser());
    }
}
