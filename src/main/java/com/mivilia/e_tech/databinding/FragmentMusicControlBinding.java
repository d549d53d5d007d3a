/*
 * Holds typed references to the ten required child views of the fragment_music_control layout,
 * among them a SeekBar, a SwitchBar and the rooms container. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called on a root obtained elsewhere. bind
 * resolves every view once and either returns a complete binding or throws, so no field is ever
 * null.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.SwitchBar;

public final class FragmentMusicControlBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; bind fills it by casting the root it is
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView fwd;

  @NonNull
  public final ImageView max;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final LinearLayout rooms;

  @NonNull
  public final ImageView rwd;

  /**
   * Found through findChildViewById's generic return type, so a view with id switch_bar that is
   * not a SwitchBar fails with ClassCastException inside bind.
   */
  @NonNull
  public final SwitchBar switchBar;

  @NonNull
  public final SeekBar volume;

  @NonNull
  public final ImageView x;

  private FragmentMusicControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull ImageView fwd, @NonNull ImageView max,
      @NonNull ImageView mute, @NonNull ImageView pause, @NonNull LinearLayout rooms,
      @NonNull ImageView rwd, @NonNull SwitchBar switchBar, @NonNull SeekBar volume,
      @NonNull ImageView x) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.fwd = fwd;
    this.max = max;
    this.mute = mute;
    this.pause = pause;
    this.rooms = rooms;
    this.rwd = rwd;
    this.switchBar = switchBar;
    this.volume = volume;
    this.x = x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not the parent. When a
    // parent is given, it still shapes the root's layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_music_control, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in the shared id first, so breaking out leaves id naming the first
    // view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.fwd;
      ImageView fwd = ViewBindings.findChildViewById(rootView, id);
      if (fwd == null) {
        break missingId;
      }

      id = R.id.max;
      ImageView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.rooms;
      LinearLayout rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.rwd;
      ImageView rwd = ViewBindings.findChildViewById(rootView, id);
      if (rwd == null) {
        break missingId;
      }

      id = R.id.switch_bar;
      SwitchBar switchBar = ViewBindings.findChildViewById(rootView, id);
      if (switchBar == null) {
        break missingId;
      }

      id = R.id.volume;
      SeekBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type throws ClassCastException only
      // once every child is present.
      return new FragmentMusicControlBinding((LinearLayout) rootView, dialogTitle, fwd, max, mute,
          pause, rooms, rwd, switchBar, volume, x);
    }
    // Example: with fwd absent, id is R.id.fwd and the message ends with its full resource name,
    // in the form package:id/fwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
