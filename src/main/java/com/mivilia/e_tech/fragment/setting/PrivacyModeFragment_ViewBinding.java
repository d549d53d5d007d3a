/*
 * Connects the privacy mode fragment's two item views and its button to their layout views. Button
 * clicks go through a debouncing listener to turnOnPrivacyMode, which handles both turning on and
 * off. unbind nulls those fields and detaches the listener.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class PrivacyModeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PrivacyModeFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's button field has been cleared.
   */
  private View btnPrivacyModeView;

  @UiThread
  public PrivacyModeFragment_ViewBinding(final PrivacyModeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.givCurHome = Utils.findRequiredViewAsType(source, R.id.giv_cur_home, "field 'givCurHome'", GeneralItemView.class);
    target.givPrivacyMode = Utils.findRequiredViewAsType(source, R.id.giv_privacy_mode, "field 'givPrivacyMode'", GeneralItemView.class);
    // The button is looked up once as a plain View, so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_privacy_mode, "field 'btnPrivacyMode' and method 'turnOnPrivacyMode'");
    target.btnPrivacyMode = Utils.castView(view, R.id.btn_privacy_mode, "field 'btnPrivacyMode'", Button.class);
    btnPrivacyModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnOnPrivacyMode();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.givCurHome = null;
    target.givPrivacyMode = null;
    target.btnPrivacyMode = null;

    btnPrivacyModeView.setOnClickListener(null);
    btnPrivacyModeView = null;

    super.unbind();
  }
}
