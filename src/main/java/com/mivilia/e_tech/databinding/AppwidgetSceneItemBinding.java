/*
 * Binds the appwidget_scene_item layout: an icon, two text views and the root itself. The root is
 * exposed twice, privately as rootView and publicly as root. bind fetches the three children by
 * id, takes root straight from its argument, and returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class AppwidgetSceneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView roomName;

  /**
   * The same object as rootView. It cannot be null because it is taken directly rather than looked
   * up.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView sceneName;

  private AppwidgetSceneItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView roomName, @NonNull LinearLayout root, @NonNull TextView sceneName) {
    this.rootView = rootView;
    this.icon = icon;
    this.roomName = roomName;
    this.root = root;
    this.sceneName = sceneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetSceneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, which is why root is taken from rootView
      // directly rather than through a lookup.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // The root view itself carries the "root" id
      LinearLayout root = (LinearLayout) rootView;

      // scene_name is checked last, so when both it and room_name are absent, the message names
      // room_name.
      id = R.id.scene_name;
      TextView sceneName = ViewBindings.findChildViewById(rootView, id);
      if (sceneName == null) {
        break missingId;
      }

      // rootView is passed twice, as the private rootView and as the public root field, so both
      // refer to the same LinearLayout.
      return new AppwidgetSceneItemBinding((LinearLayout) rootView, icon, roomName, root, sceneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
