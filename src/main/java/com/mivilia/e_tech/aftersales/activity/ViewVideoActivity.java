/*
 * Plays one store video, described by a Video passed as JSON in the intent. play() sets the URI
 * and starts the VideoView; the progress bar shows from then until the prepared callback hides it.
 * The cover is hidden once playback starts, and nothing here shows it again. Full screen is a
 * switch of screen orientation, and the two corner icons swap so that only the one that undoes the
 * current state shows.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.domain.Video;

import butterknife.ButterKnife;

/** Plays a store video (extra_video: Video JSON); the cover or the play button starts it, the corner icons toggle full screen. */
public class ViewVideoActivity extends BaseActivity {
    VideoView videoView;
    ImageView coverImage;
    View playBtn;
    ProgressBar progressBar;
    FrameLayout frame;
    ImageView ivFullscreenOn;
    ImageView ivFullscreenOff;

    private Video video;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_jl_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        // The extra must be present: Gson returns null for a null string, and the next line reads
        // the title from the result.
        video = new Gson().fromJson(getIntent().getStringExtra("extra_video"), Video.class);
        setTitle(video.getTitle());
        progressBar.setVisibility(View.GONE);
        ivFullscreenOff.setVisibility(View.GONE);
        ivFullscreenOn.setOnClickListener(v -> setFullScreen(true));
        ivFullscreenOff.setOnClickListener(v -> setFullScreen(false));
        videoView.setOnPreparedListener(mp -> progressBar.setVisibility(View.GONE));
    }

    void play() {
        coverImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(video.getUrl()));
        videoView.start();
    }

    private void setFullScreen(boolean on) {
        // on = true gives landscape, hides the on-icon and shows the off-icon; false reverses all
        // three.
        setRequestedOrientation(on ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ivFullscreenOn.setVisibility(on ? View.GONE : View.VISIBLE);
        ivFullscreenOff.setVisibility(on ? View.VISIBLE : View.GONE);
    }
}
