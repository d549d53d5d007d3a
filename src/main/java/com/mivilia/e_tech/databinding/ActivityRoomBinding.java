/*
 * Exposes the background image, the lights container and two app-specific widgets of the
 * activity_room layout as typed fields. Control runs from either inflate overload into bind, or
 * straight into bind for a tree that already exists. bind resolves the four ids one after another.
 * Any lookup that comes back null ends the search at once and turns into an exception naming that
 * id, so a built object never holds a null view.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.RoomControllers;
import com.mivilia.e_tech.widget.ScenesBar;

/** View binding of layout activity_room: one field per view id the screen uses. */
public final class ActivityRoomBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot. It is typed RelativeLayout because bind casts the root it
   * receives, and that cast fails with ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final FrameLayout lightsContainer;

  @NonNull
  public final RoomControllers roomControllers;

  @NonNull
  public final ScenesBar scenesBar;

  private ActivityRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg, @NonNull FrameLayout lightsContainer, @NonNull RoomControllers roomControllers, @NonNull ScenesBar scenesBar) {
    this.rootView = rootView;
    this.bg = bg;
    this.lightsContainer = lightsContainer;
    this.roomControllers = roomControllers;
    this.scenesBar = scenesBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly. The child is
    // added here, after inflation, because the inflater itself was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.lights_container;
      FrameLayout lightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lightsContainer == null) {
        break missingId;
      }

      id = R.id.room_controllers;
      RoomControllers roomControllers = ViewBindings.findChildViewById(rootView, id);
      if (roomControllers == null) {
        break missingId;
      }

      id = R.id.scenes_bar;
      ScenesBar scenesBar = ViewBindings.findChildViewById(rootView, id);
      if (scenesBar == null) {
        break missingId;
      }

      return new ActivityRoomBinding((RelativeLayout) rootView, bg, lightsContainer, roomControllers, scenesBar);
    }
    // The name lookup runs only on the failure path, after id has been left at the first missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
