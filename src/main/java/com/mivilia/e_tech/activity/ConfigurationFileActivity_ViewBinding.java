/*
 * Binds ConfigurationFileActivity's tips layout, item container and progress bar. It wires the
 * restore button to showRestoreDialog through a debounced listener. unbind nulls the three fields,
 * detaches the restore listener and then calls the superclass unbind.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

public class ConfigurationFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfigurationFileActivity target;

  private View restore;

  public ConfigurationFileActivity_ViewBinding(ConfigurationFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigurationFileActivity_ViewBinding(final ConfigurationFileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", LinearLayout.class);
    // The container must be an ItemViewManager, otherwise the typed lookup throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ItemViewManager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The restore button is held only here, so unbind can detach it, and its handler takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'showRestoreDialog'");
    restore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRestoreDialog();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigurationFileActivity target = this.target;
    // target doubles as the cleared flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.container = null;
    target.progress = null;

    restore.setOnClickListener(null);
    restore = null;

    super.unbind();
  }
}
