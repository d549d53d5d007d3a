/*
 * Wires JLHomeFragment to its layout by storing sixteen section views in its fields, such as
 * titles, RecyclerViews, the category grid and the media slider. It also attaches debounced click
 * listeners to four "all" views, which call showCollections, showCategories, showMagazines and
 * showVideos. All lookups happen in the constructor and fail at once if an id is absent or has the
 * wrong type. unbind, which may run only once, nulls the fields and detaches the four listeners.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.widget.MediaSliderView;

public class JLHomeFragment_ViewBinding implements Unbinder {
    private JLHomeFragment target;

    /**
     * The four View fields are held only so that unbind can remove each view's click listener.
     */
    private View view2131296731;

    private View view2131296732;

    private View view2131296734;

    private View view2131296735;

    /**
     * The final target parameter is captured by each anonymous listener, which is why unbind later
     * removes the listeners from the views.
     */
    public JLHomeFragment_ViewBinding(final JLHomeFragment target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws if its id is missing or the view is not the given class; for
        // example, media_slider must be a MediaSliderView.
        target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.root_scrollView, "field 'rootScrollView'", NestedScrollView.class);
        target.mediaSliderView = Utils.findRequiredViewAsType(source, R.id.media_slider, "field 'mediaSliderView'", MediaSliderView.class);
        target.sliderTitle = Utils.findRequiredViewAsType(source, R.id.slider_title, "field 'sliderTitle'", TextView.class);
        target.picksTitle = Utils.findRequiredViewAsType(source, R.id.picks_title, "field 'picksTitle'", TextView.class);
        target.picksRV = Utils.findRequiredViewAsType(source, R.id.rv_picks, "field 'picksRV'", RecyclerView.class);
        target.collectionsTitle = Utils.findRequiredViewAsType(source, R.id.collections_title, "field 'collectionsTitle'", TextView.class);
        target.collectionsRV = Utils.findRequiredViewAsType(source, R.id.rv_collections, "field 'collectionsRV'", RecyclerView.class);
        target.categoriesTitle = Utils.findRequiredViewAsType(source, R.id.categories_title, "field 'categoriesTitle'", TextView.class);
        target.categoryGrid = Utils.findRequiredViewAsType(source, R.id.categories, "field 'categoryGrid'", GridLayout.class);
        target.magazinesTitle = Utils.findRequiredViewAsType(source, R.id.magazines_title, "field 'magazinesTitle'", TextView.class);
        target.magazinesRV = Utils.findRequiredViewAsType(source, R.id.rv_magazines, "field 'magazinesRV'", RecyclerView.class);
        target.videosTitle = Utils.findRequiredViewAsType(source, R.id.videos_title, "field 'videosTitle'", TextView.class);
        // videosTitleBlock is typed as a LinearLayout, unlike the TextView titles around it, so
        // the layout's container must match that class.
        target.videosTitleBlock = Utils.findRequiredViewAsType(source, R.id.videos_title_block, "field 'videosTitleBlock'", LinearLayout.class);
        target.videosRV = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'videosRV'", RecyclerView.class);
        target.browseGoodsTitle = Utils.findRequiredViewAsType(source, R.id.browseGoodsTitle, "field 'browseGoodsTitle'", TextView.class);
        target.browseGoodsRV = Utils.findRequiredViewAsType(source, R.id.rv_browseGoods, "field 'browseGoodsRV'", RecyclerView.class);
        // The "all" views are click targets with no fragment field. They share the local variable
        // view, so each must be saved to its private field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.all_collections, "method 'showCollections'");
        view2131296731 = view;
        // The debounced listener drops a repeat tap that arrives before the library re-enables
        // clicks, so a double tap opens the list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCollections();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_categories, "method 'showCategories'");
        view2131296732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCategories();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_magazines, "method 'showMagazines'");
        view2131296734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMagazines();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_videos, "method 'showVideos'");
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showVideos();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of silently running again.
        JLHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootScrollView = null;
        target.mediaSliderView = null;
        target.sliderTitle = null;
        target.picksTitle = null;
        target.picksRV = null;
        target.collectionsTitle = null;
        target.collectionsRV = null;
        target.categoriesTitle = null;
        target.categoryGrid = null;
        target.magazinesTitle = null;
        target.magazinesRV = null;
        target.videosTitle = null;
        target.videosTitleBlock = null;
        target.videosRV = null;
        target.browseGoodsTitle = null;
        target.browseGoodsRV = null;

        // Each listener is detached before its reference is dropped; once the private fields are
        // null they cannot be reached again to do this.
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131296734.setOnClickListener(null);
        view2131296734 = null;
        view2131296735.setOnClickListener(null);
        view2131296735 = null;
    }
}
