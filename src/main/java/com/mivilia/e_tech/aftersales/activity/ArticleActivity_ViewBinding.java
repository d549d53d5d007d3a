/*
 * Binds the article screen: a web view, a header image, a clickable logo, title and description
 * texts, a nested scroll view, a shadow image, and containers for content and video. Only the logo
 * has a click handler, routed to showBrand, and its view is kept so unbind can detach that
 * listener. Unbind clears every field set here before handing off to the parent binding.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;
import com.mivilia.e_tech.aftersales.widget.ETNestedScrollView;
import com.mivilia.e_tech.widget.LollipopFixedWebView;

public class ArticleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleActivity target;

  private View view7f090261;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // LollipopFixedWebView and ETNestedScrollView are the app's own widget classes, and each
    // lookup checks the view is of that class and throws otherwise.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'showBrand'");
    // Cast to RoundedImageView from the roundedimageview library while the same view also gets the
    // showBrand listener.
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", RoundedImageView.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBrand();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ETNestedScrollView.class);
    // AfterSaleActivity binds this same id as a plain View, but this screen requires an ImageView
    // under it.
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'ivShadow'", ImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    // Typed as a plain FrameLayout container.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.image = null;
    target.logo = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.scrollView = null;
    target.ivShadow = null;
    target.contentContainer = null;
    target.videoView = null;

    // Detaching the logo's listener drops the anonymous class's hold on the activity.
    view7f090261.setOnClickListener(null);
    view7f090261 = null;

    super.unbind();
  }
}
