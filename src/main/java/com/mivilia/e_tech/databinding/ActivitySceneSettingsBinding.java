/*
 * Gives typed access to the activity_scene_settings views: a text view and a button used as
 * actions, plus a RecyclerView. Both inflate overloads go through bind, which looks the three ids
 * up in the order btn_goto_scenes_in_widgets, btn_restore_preset_scenes, recyclerView. Only when
 * all three are found does it call the private constructor, so no field of a built object is null.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout activity_scene_settings: one field per view id the screen uses. */
public final class ActivitySceneSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGotoScenesInWidgets;

  @NonNull
  public final Button btnRestorePresetScenes;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySceneSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGotoScenesInWidgets, @NonNull Button btnRestorePresetScenes, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnGotoScenesInWidgets = btnGotoScenesInWidgets;
    this.btnRestorePresetScenes = btnRestorePresetScenes;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params of the parent's kind, while
    // attachToRoot false keeps the returned view the layout root itself.
    View root = inflater.inflate(R.layout.activity_scene_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_goto_scenes_in_widgets;
      TextView btnGotoScenesInWidgets = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoScenesInWidgets == null) {
        break missingId;
      }

      id = R.id.btn_restore_preset_scenes;
      Button btnRestorePresetScenes = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePresetScenes == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySceneSettingsBinding((LinearLayout) rootView, btnGotoScenesInWidgets, btnRestorePresetScenes, recyclerView);
    }
    // Example: a tree that holds both buttons but no recyclerView leaves id at R.id.recyclerView,
    // so the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
