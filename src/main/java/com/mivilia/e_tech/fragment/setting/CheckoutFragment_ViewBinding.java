/*
 * ButterKnife binding for CheckoutFragment: it requires the ok view and routes its clicks to
 * target.ok() through a debouncing listener. unbind detaches that listener and then lets the base
 * binding clear the toolbar.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CheckoutFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CheckoutFragment target;

  /**
   * Kept so that unbind can remove the click listener from the ok view.
   */
  private View view2131296556;

  @UiThread
  public CheckoutFragment_ViewBinding(final CheckoutFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296556.setOnClickListener(null);
    view2131296556 = null;

    super.unbind();
  }
}
