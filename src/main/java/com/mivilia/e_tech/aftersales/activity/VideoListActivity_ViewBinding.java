/*
 * Binds the video list's swipe-to-refresh layout to the activity on top of a different base
 * binding from the other activity bindings; that base constructor runs first with the same source
 * view, and unbind releases it after nulling the field.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class VideoListActivity_ViewBinding extends FancyJLBaseActivity_ViewBinding {
    private VideoListActivity target;

    public VideoListActivity_ViewBinding(VideoListActivity target) {
        // The decor view only works as a source once the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSwiper = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiper'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call hit the null check and throw.
        this.target = null;

        target.mSwiper = null;

        super.unbind();
    }
}
