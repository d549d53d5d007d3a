/*
 * Binds the privacy-mode screen's two general item views and its button into the activity, and
 * calls turnOnPrivacyMode when the button is clicked. unbind clears the three fields, removes the
 * button's listener and may run only once.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class PrivacyModeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivacyModeActivity target;

  private View view2131296356;

  public PrivacyModeActivity_ViewBinding(PrivacyModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyModeActivity_ViewBinding(final PrivacyModeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.givCurHome = Utils.findRequiredViewAsType(source, R.id.giv_cur_home, "field 'givCurHome'", GeneralItemView.class);
    target.givPrivacyMode = Utils.findRequiredViewAsType(source, R.id.giv_privacy_mode, "field 'givPrivacyMode'", GeneralItemView.class);
    // The button's view is fetched once and cast, so it serves both btnPrivacyMode and the click
    // listener; the stored view lets unbind remove that listener later.
    view = Utils.findRequiredView(source, R.id.btn_privacy_mode, "field 'btnPrivacyMode' and method 'turnOnPrivacyMode'");
    target.btnPrivacyMode = Utils.castView(view, R.id.btn_privacy_mode, "field 'btnPrivacyMode'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnOnPrivacyMode();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.givCurHome = null;
    target.givPrivacyMode = null;
    target.btnPrivacyMode = null;

    // Removing the listener drops the anonymous handler that holds target, so the button no longer
    // keeps the activity reachable.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;

    super.unbind();
  }
}
