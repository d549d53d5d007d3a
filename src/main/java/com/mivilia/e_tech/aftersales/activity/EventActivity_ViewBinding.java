/*
 * Attaches the event screen's web view, header image, title, description, scroll view, shadow,
 * content container and video frame to an EventActivity, and forwards consult-button clicks to
 * onConsult. All field lookups run against source before that parameter is reassigned to the
 * button. unbind clears the fields and the click listener exactly once.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;
import com.mivilia.e_tech.aftersales.widget.ETNestedScrollView;
import com.mivilia.e_tech.widget.LollipopFixedWebView;

public class EventActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EventActivity target;
    private View view7f0900a9;

    public EventActivity_ViewBinding(EventActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public EventActivity_ViewBinding(final EventActivity target, View source) {
        super(target, source);
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
        // A single description variable is reassigned before each lookup; it only supplies the
        // text of the exception thrown when a view is missing or of the wrong type.
        String description = "field 'image'";
        target.image = Utils.findRequiredViewAsType(source, R.id.image, description, ImageView.class);
        description = "field 'tvTitle'";
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, description, TextView.class);
        description = "field 'tvDesc'";
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, description, TextView.class);
        description = "field 'scrollView'";
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, description, ETNestedScrollView.class);
        description = "field 'ivShadow'";
        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.shadow, description, ImageView.class);
        description = "field 'contentContainer'";
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, description, LinearLayout.class);
        description = "field 'videoView'";
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, description, FrameLayout.class);
        // From here source points at the consult button rather than the layout root, so any lookup
        // added below this line would search only inside the button; new field bindings belong
        // above it.
        source = Utils.findRequiredView(source, R.id.btn_consult, "method 'onConsult'");
        this.view7f0900a9 = source;
        // The debouncing listener keeps rapid repeat taps from each reaching onConsult.
        source.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onConsult();
            }
        });
    }

    public void unbind() {
        EventActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first makes any later unbind call throw instead of repeating the
            // cleanup.
            this.target = null;
            target.webView = null;
            target.image = null;
            target.tvTitle = null;
            target.tvDesc = null;
            target.scrollView = null;
            target.ivShadow = null;
            target.contentContainer = null;
            target.videoView = null;
            this.view7f0900a9.setOnClickListener(null);
            this.view7f0900a9 = null;
            super.unbind();
        }
    }
}
