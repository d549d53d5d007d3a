/*
 * Shows a brand's name at the head of its page. newInstance stores the brand's JSON under
 * extra_brand. onCreateView decodes it into Brands.BrandBrief with Gson and sets only the name
 * text; the slogan, logo and carousel views keep what the layout gives them.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.widget.cards.CarouselView;

import butterknife.ButterKnife;

/** The head of a brand's page: its name (extra_brand: BrandBrief JSON). */
public class BrandAboutFragment extends Fragment {
    RelativeLayout brandBlock;
    TextView tvName;
    TextView tvSlogan;
    RoundedImageView ivLogo;
    CarouselView carouselView;

    public static BrandAboutFragment newInstance(String brandJson) {
        BrandAboutFragment f = new BrandAboutFragment();
        Bundle args = new Bundle();
        args.putString("extra_brand", brandJson);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_about, container, false);
        ButterKnife.bind(this, view);
        // Arguments exist only when the fragment was made through newInstance; a null string makes
        // Gson return null, and getName then throws NullPointerException.
        Brands.BrandBrief brand = new Gson().fromJson(getArguments().getString("extra_brand"), Brands.BrandBrief.class);
        tvName.setText(brand.getName());
        return view;
    }
}
