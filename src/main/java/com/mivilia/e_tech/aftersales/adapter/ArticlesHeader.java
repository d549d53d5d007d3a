/*
 * A header item that puts the stored banner array into a MediaSliderView and sizes the slider from
 * the screen width passed in, at half that width. setBanner only stores the page's data; the
 * banners appear the next time the item is bound. Its fixed key makes any two ArticlesHeader items
 * equal.
 */
package com.mivilia.e_tech.aftersales.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.domain.Banner;
import com.mivilia.e_tech.aftersales.domain.Page;
import com.mivilia.e_tech.aftersales.widget.MediaSliderView;

import eu.davidea.flexibleadapter.items.IHeader;

/**
 * The banner slider at the top of the article and video lists, as tall as half the screen width; a header item, above
 * the category chips.
 */
public class ArticlesHeader extends SimpleItem implements IHeader<SimpleItem.Holder> {

    private final int screenWidth;
    private final MediaSliderView.OnBannerClickListener listener;
    private Banner[] banners = new Banner[0];

    public ArticlesHeader(int screenWidth, MediaSliderView.OnBannerClickListener listener) {
        this.screenWidth = screenWidth;
        this.listener = listener;
    }

    public void setBanner(Page<Banner> page) {
        banners = page.getData();
    }

    @Override
    Object key() {
        return "banner";
    }

    @Override
    void bind(View view) {
        MediaSliderView slider = view.findViewById(R.id.images);
        ViewGroup.LayoutParams lp = slider.getLayoutParams();
        // Integer halving: a 1080 px screen gives a 540 px tall slider, and an odd width such as
        // 1081 rounds down to 540.
        lp.height = screenWidth / 2;
        slider.setLayoutParams(lp);
        slider.setBanners(banners, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_header_articles;
    }
}
