/*
 * A list item showing a video's title in the item_jl_video layout; the video id is its key, so
 * items of this class for the same video are equal and hash alike.
 */
package com.mivilia.e_tech.aftersales.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.domain.Video;

/** A video row of the video list. */
public class VideoFlexibleItem extends SimpleItem {
    private final Video video;

    public VideoFlexibleItem(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }

    @Override
    Object key() {
        return video.getId();
    }

    @Override
    void bind(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(video.getTitle());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_jl_video;
    }
}
