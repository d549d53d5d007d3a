/*
 * Binds SceneEditActivity's icon button, icon hint, scene-name item, group container, delete
 * button, scroll view, home indicator and widget checkbox, and wires three click targets to
 * selectIcon, deleteScene and showShowInWidgetsFragment. One local view variable is reused for
 * each clickable lookup, and each result is copied into its own field before the next lookup
 * overwrites it. unbind clears the eight view fields, then detaches and nulls the three listener
 * holders, then calls the superclass unbind.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class SceneEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SceneEditActivity target;

  private View view7f090389;

  private View view7f090135;

  private View view7f0903ba;

  public SceneEditActivity_ViewBinding(SceneEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneEditActivity_ViewBinding(final SceneEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookups run in this order; the first missing id throws IllegalStateException carrying this
    // description, so fields after it stay unset.
    view = Utils.findRequiredView(source, R.id.scene_icon, "field 'sceneIcon' and method 'selectIcon'");
    target.sceneIcon = Utils.castView(view, R.id.scene_icon, "field 'sceneIcon'", Button.class);
    // Stored before view is reused, since unbind needs this exact view to remove its listener.
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIcon();
      }
    });
    target.iconHint = Utils.findRequiredViewAsType(source, R.id.icon_hint, "field 'iconHint'", ImageView.class);
    target.givSceneName = Utils.findRequiredViewAsType(source, R.id.scene_name, "field 'givSceneName'", GeneralItemView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.group_container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_scene, "field 'btnDelete' and method 'deleteScene'");
    target.btnDelete = Utils.castView(view, R.id.delete_scene, "field 'btnDelete'", Button.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteScene();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.show_in_panel, "field 'ivHome'", ImageView.class);
    target.cbShowInWidget = Utils.findRequiredViewAsType(source, R.id.show_in_widget_toggle, "field 'cbShowInWidget'", CheckBox.class);
    // The widget tip is bound only for clicks; the activity has no field for it, so the stored
    // view is the only reference to it here.
    view = Utils.findRequiredView(source, R.id.show_in_widget_tip, "method 'showShowInWidgetsFragment'");
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showShowInWidgetsFragment();
      }
    });
  }

  @Override
  public void unbind() {
    SceneEditActivity target = this.target;
    // A second unbind throws here because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneIcon = null;
    target.iconHint = null;
    target.givSceneName = null;
    target.container = null;
    target.btnDelete = null;
    target.scrollView = null;
    target.ivHome = null;
    target.cbShowInWidget = null;

    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;

    super.unbind();
  }
}
