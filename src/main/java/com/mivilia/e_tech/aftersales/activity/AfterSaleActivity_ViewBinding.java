/*
 * Binds the after-sales screen's bottom bar: its layout, a shadow view, and three text views that
 * act as buttons for live chat, FAQ and calling the brand. Each of the three is cast into an
 * activity field and also kept in a view field, so unbind can remove its listener. The parent
 * binding is constructed first and unbound last.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class AfterSaleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AfterSaleActivity target;

  private View view7f09025b;

  private View view7f09019a;

  private View view7f0900dc;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // bottomBlock is typed as LinearLayout, so the view under the bottom id must be one or binding
    // throws.
    target.bottomBlock = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomBlock'", LinearLayout.class);
    // Left as a plain View, so any view type under the shadow id is accepted.
    target.bottomShadow = Utils.findRequiredView(source, R.id.shadow, "field 'bottomShadow'");
    view = Utils.findRequiredView(source, R.id.livechat, "field 'tvLiveChat' and method 'livechat'");
    target.tvLiveChat = Utils.castView(view, R.id.livechat, "field 'tvLiveChat'", TextView.class);
    view7f09025b = view;
    // Debounced clicks call livechat once per quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.livechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "field 'tvFAQ' and method 'showFAQ'");
    target.tvFAQ = Utils.castView(view, R.id.faq, "field 'tvFAQ'", TextView.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFAQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_brand, "field 'tvCallBrand' and method 'callBrand'");
    target.tvCallBrand = Utils.castView(view, R.id.call_brand, "field 'tvCallBrand'", TextView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBrand();
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleActivity target = this.target;
    // Throws if unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBlock = null;
    target.bottomShadow = null;
    target.tvLiveChat = null;
    target.tvFAQ = null;
    target.tvCallBrand = null;

    // Each of the three listeners is removed so no view keeps the activity reachable after unbind.
    view7f09025b.setOnClickListener(null);
    view7f09025b = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;

    super.unbind();
  }
}
