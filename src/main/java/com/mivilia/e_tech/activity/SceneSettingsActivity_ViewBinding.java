/*
 * Binds SceneSettingsActivity's recycler view and restore-presets button and wires two clicks: the
 * restore button to resetScenes and the go-to-widgets button to scenesInWidgets. Each clickable
 * view is kept in its own field so unbind can remove exactly the listener set here, and unbind
 * refuses a second call by checking target first.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class SceneSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SceneSettingsActivity target;

  private View view7f0900c5;

  private View view7f0900b2;

  public SceneSettingsActivity_ViewBinding(SceneSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneSettingsActivity_ViewBinding(final SceneSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Found once and used for both the btnRestore field and the resetScenes listener, so the field
    // and the click target are always the same view.
    view = Utils.findRequiredView(source, R.id.btn_restore_preset_scenes, "field 'btnRestore' and method 'resetScenes'");
    target.btnRestore = Utils.castView(view, R.id.btn_restore_preset_scenes, "field 'btnRestore'", Button.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetScenes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_scenes_in_widgets, "method 'scenesInWidgets'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scenesInWidgets();
      }
    });
  }

  @Override
  public void unbind() {
    SceneSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnRestore = null;

    // Listeners are removed before super.unbind so the base bindings are cleared last, the reverse
    // of the constructor where super runs first.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;

    super.unbind();
  }
}
