/*
 * Collects the eight required views of the appwidget_music layout into one object with public
 * final fields: five ImageViews, a TextView, a ProgressBar and a RelativeLayout. Both inflate
 * overloads funnel into bind, which checks each id in turn against the children of the root. bind
 * either returns a complete binding or throws a NullPointerException naming the first absent id.
 * Fields are set once in the private constructor and never reassigned.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class AppwidgetMusicBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot is the only way to reach it, and bind's cast
   * ensures the type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fwd;

  @NonNull
  public final TextView musicSource;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView rwd;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ProgressBar volume;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeUp;

  private AppwidgetMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView fwd,
      @NonNull TextView musicSource, @NonNull ImageView pause, @NonNull ImageView rwd,
      @NonNull RelativeLayout title, @NonNull ProgressBar volume, @NonNull ImageView volumeDown,
      @NonNull ImageView volumeUp) {
    this.rootView = rootView;
    this.fwd = fwd;
    this.musicSource = musicSource;
    this.pause = pause;
    this.rwd = rwd;
    this.title = title;
    this.volume = volume;
    this.volumeDown = volumeDown;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout root, which bind needs. With
    // true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.appwidget_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetMusicBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, fwd first and volume_up last. If both rwd and volume are absent,
    // only rwd is reported, since the first break ends the block.
    missingId: {
      id = R.id.fwd;
      ImageView fwd = ViewBindings.findChildViewById(rootView, id);
      if (fwd == null) {
        break missingId;
      }

      id = R.id.music_source;
      TextView musicSource = ViewBindings.findChildViewById(rootView, id);
      if (musicSource == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.rwd;
      ImageView rwd = ViewBindings.findChildViewById(rootView, id);
      if (rwd == null) {
        break missingId;
      }

      id = R.id.title;
      // Assigning to RelativeLayout throws ClassCastException if the view found under title is of
      // another class.
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.volume;
      ProgressBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = ViewBindings.findChildViewById(rootView, id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volume_up;
      ImageView volumeUp = ViewBindings.findChildViewById(rootView, id);
      if (volumeUp == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AppwidgetMusicBinding((LinearLayout) rootView, fwd, musicSource, pause, rwd, title,
          volume, volumeDown, volumeUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
