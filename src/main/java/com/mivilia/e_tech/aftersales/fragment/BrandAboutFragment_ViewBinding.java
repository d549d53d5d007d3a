/*
 * Binds the brand block, name, slogan, rounded logo and card carousel views to the fragment's
 * fields; there are no click handlers, so unbind just nulls the five fields and rejects a second
 * call.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.widget.cards.CarouselView;

public class BrandAboutFragment_ViewBinding implements Unbinder {
    private BrandAboutFragment target;

    /**
     * Every lookup is required, so a missing id or a wrong view type, such as a logo that is not a
     * RoundedImageView, throws IllegalStateException.
     */
    public BrandAboutFragment_ViewBinding(BrandAboutFragment target, View source) {
        this.target = target;

        target.brandBlock = Utils.findRequiredViewAsType(source, R.id.brand_block, "field 'brandBlock'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'tvSlogan'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", RoundedImageView.class);
        target.carouselView = Utils.findRequiredViewAsType(source, R.id.cards_container, "field 'carouselView'", CarouselView.class);
    }

    @Override
    public void unbind() {
        BrandAboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandBlock = null;
        target.tvName = null;
        target.tvSlogan = null;
        target.ivLogo = null;
        target.carouselView = null;
    }
}
