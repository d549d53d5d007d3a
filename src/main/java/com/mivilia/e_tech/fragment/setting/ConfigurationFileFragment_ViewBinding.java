/*
 * ButterKnife binding for ConfigurationFileFragment. It requires the tips, container and progress
 * views, assigns them to the same-named fields, and routes btn_restore clicks to showRestoreDialog
 * through a debouncing listener. Any missing view or wrong view type throws while binding. unbind
 * nulls the three fields, removes the click listener and then runs the base unbind for the
 * toolbar.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

public class ConfigurationFileFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ConfigurationFileFragment target;

  private View view2131296334;

  @UiThread
  public ConfigurationFileFragment_ViewBinding(final ConfigurationFileFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ItemViewManager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a fast double
    // tap opens the restore dialog only once.
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'showRestoreDialog'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRestoreDialog();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigurationFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.container = null;
    target.progress = null;

    // The listener is removed from the stored view because the fragment's field list holds no
    // reference to btn_restore.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;

    super.unbind();
  }
}
