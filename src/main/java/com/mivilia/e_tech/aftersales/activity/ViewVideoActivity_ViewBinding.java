/*
 * Binds the video player screen: the video view, progress bar, frame and the two fullscreen icons
 * are plain fields, while the cover image and the play button both start playback through the
 * activity's play method. The base binding runs first from the same source. unbind nulls every
 * field, removes both click listeners through the stored views and releases the base binding last.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class ViewVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ViewVideoActivity target;

    private View view7f090120;
    private View view7f090302;

    public ViewVideoActivity_ViewBinding(ViewVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewVideoActivity_ViewBinding(final ViewVideoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", VideoView.class);
        // The cover is both a field and a click target, so the found view is cast to ImageView for
        // the field and also kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.cover, "field 'coverImage' and method 'play'");
        target.coverImage = Utils.castView(view, R.id.cover, "field 'coverImage'", ImageView.class);
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play();
            }
        });
        view = Utils.findRequiredView(source, R.id.play, "field 'playBtn' and method 'play'");
        // playBtn receives the view without a cast, so any view type at that id is accepted.
        target.playBtn = view;
        view7f090302 = view;
        // Cover and play button call the same method; the library's debounce flag is shared by all
        // its listeners, so quick taps on both in a row give one play call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
        target.ivFullscreenOn = Utils.findRequiredViewAsType(source, R.id.full_screen_on, "field 'ivFullscreenOn'", ImageView.class);
        target.ivFullscreenOff = Utils.findRequiredViewAsType(source, R.id.full_screen_off, "field 'ivFullscreenOff'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewVideoActivity target = this.target;
        // Throws on a second call, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.coverImage = null;
        target.playBtn = null;
        target.progressBar = null;
        target.frame = null;
        target.ivFullscreenOn = null;
        target.ivFullscreenOff = null;

        // Removing the listeners drops the references to the activity held by the anonymous
        // listeners.
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f090302.setOnClickListener(null);
        view7f090302 = null;

        super.unbind();
    }
}
