/*
 * Binds the main screen's welcome, ready and progress blocks, the terms tip text and the pager
 * into the activity, and sends clicks on the agree and deny buttons to login and deny. The
 * constructor fills the fields and unbind clears them; unbind throws if the bindings are already
 * cleared.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View view2131296323;

  private View view2131296330;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mWelcome = Utils.findRequiredView(source, R.id.welcome_block, "field 'mWelcome'");
    target.mReady = Utils.findRequiredViewAsType(source, R.id.ready_block, "field 'mReady'", ConstraintLayout.class);
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.tvTipReadTos = Utils.findRequiredViewAsType(source, R.id.tip_read_tos, "field 'tvTipReadTos'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
    // The agree and deny buttons fill no activity field, so each view is kept only in a binding
    // field, which lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'login'");
    view2131296323 = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deny, "method 'deny'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deny();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind call hit the check above
    // and throw.
    this.target = null;

    target.mWelcome = null;
    target.mReady = null;
    target.mProgress = null;
    target.tvTipReadTos = null;
    target.pager = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    super.unbind();
  }
}
