/*
 * Binds the general control layout, whose root view is also exposed as the bg field. inflate runs
 * the layout inflater and passes the root to bind. bind first casts the root, then finds close,
 * fake_track, icon, off, on and slider by id in that order. It throws with the resource name of
 * the first one missing. The Slider comes from the Material Components library.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.mivilia.e_tech.R;

public final class FragmentGeneralControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root, because bind takes it from the root itself rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Typed only as View, so any view class at fake_track satisfies bind.
   */
  @NonNull
  public final View fakeTrack;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView off;

  @NonNull
  public final TextView on;

  @NonNull
  public final Slider slider;

  private FragmentGeneralControlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bg, @NonNull AppCompatImageView close, @NonNull View fakeTrack,
      @NonNull AppCompatImageView icon, @NonNull TextView off, @NonNull TextView on,
      @NonNull Slider slider) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.fakeTrack = fakeTrack;
    this.icon = icon;
    this.off = off;
    this.on = on;
    this.slider = slider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds the root to parent only on request. If the flag
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_general_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as bg. This cast runs before any lookup, so a root that is not a
      // RelativeLayout fails with ClassCastException even when every child exists.
      RelativeLayout bg = (RelativeLayout) rootView;

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fake_track;
      View fakeTrack = ViewBindings.findChildViewById(rootView, id);
      if (fakeTrack == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.off;
      TextView off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.on;
      TextView on = ViewBindings.findChildViewById(rootView, id);
      if (on == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, which gives the same instance as bg.
      return new FragmentGeneralControlBinding((RelativeLayout) rootView, bg, close, fakeTrack, icon,
          off, on, slider);
    }
    // id still holds the id of the lookup that broke out. The bg step never sets it, because bg
    // cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
