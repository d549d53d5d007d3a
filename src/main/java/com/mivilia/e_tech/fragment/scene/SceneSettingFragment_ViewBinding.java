/*
 * Binds the fragment's list and restore button from the inflated view and routes button clicks to
 * resetScenes through a debouncing listener. unbind clears those fields and the click listener,
 * and a second call throws because the target is cleared first.
 */
package com.mivilia.e_tech.fragment.scene;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class SceneSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SceneSettingFragment target;

  /**
   * Keeps the button view so unbind can remove its click listener after the fragment fields are
   * cleared.
   */
  private View view2131296335;

  @UiThread
  public SceneSettingFragment_ViewBinding(final SceneSettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The button is required; findRequiredView throws if the layout lacks it, and the message
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_restore_preset_scenes, "field 'btnRestore' and method 'resetScenes'");
    target.btnRestore = Utils.castView(view, R.id.btn_restore_preset_scenes, "field 'btnRestore'", Button.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetScenes();
      }
    });
  }

  @Override
  public void unbind() {
    SceneSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are reset is what makes a repeated unbind fail with
    // the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.btnRestore = null;

    view2131296335.setOnClickListener(null);
    view2131296335 = null;

    super.unbind();
  }
}
