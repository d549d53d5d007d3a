/*
 * Connects an AboutFragment to its inflated layout. The constructor looks up the version label,
 * progress bar, progress text, progress block and check-update button by id and stores them in the
 * fragment's fields, then routes clicks to checkUpdate and showTosPP. unbind reverses this once,
 * nulling those fields and detaching both listeners before the base binding's unbind runs.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class AboutFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AboutFragment target;

  /**
   * Kept so unbind can remove the listener from the check-update button; the fragment's btnCheck
   * field is nulled separately.
   */
  private View checkUpdateView;

  private View tosPpView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressBlock = Utils.findRequiredViewAsType(source, R.id.progress_block, "field 'progressBlock'", LinearLayout.class);
    // One lookup serves both the btnCheck field and the click handler, and the description names
    // both, so a missing view reports every binding that needs it.
    view = Utils.findRequiredView(source, R.id.btn_check_update, "field 'btnCheck' and method 'checkUpdate'");
    target.btnCheck = Utils.castView(view, R.id.btn_check_update, "field 'btnCheck'", Button.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tos_pp, "method 'showTosPP'");
    tosPpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTosPP(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind on the same binding fails here, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.progressBlock = null;
    target.btnCheck = null;

    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    tosPpView.setOnClickListener(null);
    tosPpView = null;

    super.unbind();
  }
}
