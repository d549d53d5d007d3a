/*
 * Butter Knife binding for SceneEditFragment. It looks up each required view, assigns it to the
 * matching fragment field, and routes clicks on the icon and delete buttons to selectIcon and
 * deleteScene through debouncing listeners. unbind releases all of it.
 */
package com.mivilia.e_tech.fragment.scene;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class SceneEditFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SceneEditFragment target;

  private View sceneIconClickView;

  private View deleteSceneClickView;

  /**
   * Missing or wrongly typed views fail here, with the quoted field and method names in the error
   * message.
   */
  @UiThread
  public SceneEditFragment_ViewBinding(final SceneEditFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The icon and delete views are kept in fields so unbind can detach their click listeners.
    view = Utils.findRequiredView(source, R.id.scene_icon, "field 'sceneIcon' and method 'selectIcon'");
    target.sceneIcon = Utils.castView(view, R.id.scene_icon, "field 'sceneIcon'", Button.class);
    sceneIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIcon();
      }
    });
    target.iconHint = Utils.findRequiredViewAsType(source, R.id.icon_hint, "field 'iconHint'", ImageView.class);
    target.givSceneName = Utils.findRequiredViewAsType(source, R.id.scene_name, "field 'givSceneName'", GeneralItemView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.group_container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_scene, "field 'btnDelete' and method 'deleteScene'");
    target.btnDelete = Utils.castView(view, R.id.delete_scene, "field 'btnDelete'", Button.class);
    deleteSceneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteScene();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.show_in_panel, "field 'ivHome'", ImageView.class);
  }

  /**
   * A second call throws, because target is cleared on the first; fields are nulled and listeners
   * removed before the base class unbinds.
   */
  @Override
  public void unbind() {
    SceneEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneIcon = null;
    target.iconHint = null;
    target.givSceneName = null;
    target.container = null;
    target.btnDelete = null;
    target.scrollView = null;
    target.ivHome = null;

    sceneIconClickView.setOnClickListener(null);
    sceneIconClickView = null;
    deleteSceneClickView.setOnClickListener(null);
    deleteSceneClickView = null;

    super.unbind();
  }
}
