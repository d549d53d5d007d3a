/*
 * Binds the activity_scene_edit layout, whose views cover a scene's name, icon and delete button,
 * a group container inside a nested scroll view, and the widget and panel visibility controls.
 * Either inflate overload builds the tree and hands it to bind, and bind can also wrap a tree the
 * caller built. bind resolves nine ids in a fixed order, each into a local of the matching field's
 * type, and calls the private constructor only after all nine are found. A missing id ends the
 * lookups at once and becomes a NullPointerException carrying its resource name.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

/** View binding of layout activity_scene_edit: one field per view id the screen uses. */
public final class ActivitySceneEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteScene;

  @NonNull
  public final LinearLayout groupContainer;

  @NonNull
  public final ImageView iconHint;

  @NonNull
  public final Button sceneIcon;

  @NonNull
  public final GeneralItemView sceneName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView showInPanel;

  @NonNull
  public final TextView showInWidgetTip;

  @NonNull
  public final CheckBox showInWidgetToggle;

  private ActivitySceneEditBinding(@NonNull LinearLayout rootView, @NonNull Button deleteScene, @NonNull LinearLayout groupContainer, @NonNull ImageView iconHint, @NonNull Button sceneIcon, @NonNull GeneralItemView sceneName, @NonNull NestedScrollView scrollView, @NonNull ImageView showInPanel, @NonNull TextView showInWidgetTip, @NonNull CheckBox showInWidgetToggle) {
    this.rootView = rootView;
    this.deleteScene = deleteScene;
    this.groupContainer = groupContainer;
    this.iconHint = iconHint;
    this.sceneIcon = sceneIcon;
    this.sceneName = sceneName;
    this.scrollView = scrollView;
    this.showInPanel = showInPanel;
    this.showInWidgetTip = showInWidgetTip;
    this.showInWidgetToggle = showInWidgetToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-specific layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is reassigned before every lookup so that, on a
    // break, it names the first view that was absent.
    int id;
    missingId: {
      id = R.id.delete_scene;
      // Lookups stop at the first null: if delete_scene is missing, none of the later eight ids
      // are searched for.
      Button deleteScene = ViewBindings.findChildViewById(rootView, id);
      if (deleteScene == null) {
        break missingId;
      }

      id = R.id.group_container;
      LinearLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.icon_hint;
      ImageView iconHint = ViewBindings.findChildViewById(rootView, id);
      if (iconHint == null) {
        break missingId;
      }

      id = R.id.scene_icon;
      Button sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      id = R.id.scene_name;
      GeneralItemView sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_in_panel;
      ImageView showInPanel = ViewBindings.findChildViewById(rootView, id);
      if (showInPanel == null) {
        break missingId;
      }

      id = R.id.show_in_widget_tip;
      TextView showInWidgetTip = ViewBindings.findChildViewById(rootView, id);
      if (showInWidgetTip == null) {
        break missingId;
      }

      id = R.id.show_in_widget_toggle;
      CheckBox showInWidgetToggle = ViewBindings.findChildViewById(rootView, id);
      if (showInWidgetToggle == null) {
        break missingId;
      }

      // The cast happens only here, after all nine views were found, so a root of the wrong type
      // shows up as a ClassCastException rather than as a missing id.
      return new ActivitySceneEditBinding((LinearLayout) rootView, deleteScene, groupContainer, iconHint, sceneIcon, sceneName, scrollView, showInPanel, showInWidgetTip, showInWidgetToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
