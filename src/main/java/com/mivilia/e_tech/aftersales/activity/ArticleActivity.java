/*
 * Reads the article parked in the Application object, not an intent extra. Fills in the title and
 * summary and renders the body as HTML in the web view. The brand logo shows only for articles
 * tied to a brand. showBrand fetches that brand and opens its goods list, passing the brand JSON
 * and name as extras.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Article;
import com.mivilia.e_tech.aftersales.widget.ETNestedScrollView;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.widget.LollipopFixedWebView;

import butterknife.ButterKnife;

/**
 * A magazine article, handed over through Application.getTransactionArticle(): title, summary and the HTML body;
 * the brand logo opens the brand's goods.
 */
public class ArticleActivity extends BaseActivity {
    LollipopFixedWebView webView;
    ImageView image;
    RoundedImageView logo;
    TextView tvTitle;
    TextView tvDesc;
    ETNestedScrollView scrollView;
    ImageView ivShadow;
    LinearLayout contentContainer;
    FrameLayout videoView;

    private Article article;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        article = Application.getTransactionArticle();
        // With no article handed over there is nothing to show, so the screen closes at once; the
        // return keeps the setup below from dereferencing null.
        if (article == null) {
            finish();
            return;
        }
        tvTitle.setText(article.getTitle());
        tvDesc.setText(article.getSummary());
        // A brand id of zero or below counts as no brand, which hides the logo that leads to the
        // brand.
        logo.setVisibility(article.getBrandId() > 0 ? View.VISIBLE : View.GONE);
        videoView.setVisibility(View.GONE);
        // A null base URL, with an empty string for missing content, keeps loadDataWithBaseURL
        // from receiving null data.
        webView.loadDataWithBaseURL(null, article.getContent() == null ? "" : article.getContent(), "text/html", "utf-8", null);
    }

    void showBrand() {
        // BrandGoodsActivity parses extra_brand as a BrandBrief, so the whole fetched brand is
        // serialized. A failed fetch only prints the trace and opens nothing.
        ASApi.getApi(this).getBrand(article.getBrandId()).subscribe(brand -> {
            Intent intent = new Intent(this, BrandGoodsActivity.class);
            intent.putExtra("extra_brand", new Gson().toJson(brand));
            intent.putExtra("extra_title", brand.getName());
            startActivity(intent);
        }, Throwable::printStackTrace);
    }
}
