/*
 * Binds a FAQ container and the views of an inline video player (video view, cover, progress bar,
 * frame and the two fullscreen icons) to the fragment's fields. No click handlers are attached
 * here, so unbind only nulls the seven fields and rejects a second call.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ApplianceModelFragment_ViewBinding implements Unbinder {
    private ApplianceModelFragment target;

    /**
     * Source must be the fragment's inflated view; every id must be present with the listed type
     * or the constructor throws IllegalStateException.
     */
    public ApplianceModelFragment_ViewBinding(ApplianceModelFragment target, View source) {
        this.target = target;

        target.faqContainer = Utils.findRequiredViewAsType(source, R.id.faq_container, "field 'faqContainer'", LinearLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", VideoView.class);
        // Unlike the video activity binding, the cover gets no click listener here.
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverImage'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
        target.ivFullscreenOn = Utils.findRequiredViewAsType(source, R.id.full_screen_on, "field 'ivFullscreenOn'", ImageView.class);
        target.ivFullscreenOff = Utils.findRequiredViewAsType(source, R.id.full_screen_off, "field 'ivFullscreenOff'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApplianceModelFragment target = this.target;
        // A repeat call throws because target was cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.faqContainer = null;
        target.videoView = null;
        target.coverImage = null;
        target.progressBar = null;
        target.frame = null;
        target.ivFullscreenOn = null;
        target.ivFullscreenOff = null;
    }
}
