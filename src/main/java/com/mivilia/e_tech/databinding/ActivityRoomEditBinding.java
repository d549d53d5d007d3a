/*
 * Binds the activity_room_edit layout: a background image, a text view for changing it and a
 * GeneralItemView for the room name. inflate produces the view tree and forwards it to bind, and
 * bind can also be used alone on a tree the caller already has. All three views are required, and
 * bind checks them in the order bg, change_background, room_name before building the object.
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
import com.mivilia.e_tech.widget.GeneralItemView;

/** View binding of layout activity_room_edit: one field per view id the screen uses. */
public final class ActivityRoomEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView changeBackground;

  @NonNull
  public final GeneralItemView roomName;

  private ActivityRoomEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg, @NonNull TextView changeBackground, @NonNull GeneralItemView roomName) {
    this.rootView = rootView;
    this.bg = bg;
    this.changeBackground = changeBackground;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomEditBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out past the return, so the code after the block
    // runs only when a view is missing. Example: if bg and change_background are found but
    // room_name is not, id still holds R.id.room_name at the break, and that name goes into the
    // message.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.change_background;
      TextView changeBackground = ViewBindings.findChildViewById(rootView, id);
      if (changeBackground == null) {
        break missingId;
      }

      id = R.id.room_name;
      GeneralItemView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      return new ActivityRoomEditBinding((LinearLayout) rootView, bg, changeBackground, roomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
