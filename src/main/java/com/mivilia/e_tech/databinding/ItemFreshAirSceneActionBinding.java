/*
 * Holds the two WheelPicker wheels of a fresh-air scene action layout under a LinearLayout root.
 * inflate creates the layout and passes the root to bind. bind finds wheel_0 and then wheel_1 by
 * id, and throws a NullPointerException naming the first one that is absent.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;

public final class ItemFreshAirSceneActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These wheels are looked up under this binding's root only, so the same ids used by other
   * layouts' wheels do not clash here.
   */
  @NonNull
  public final WheelPicker wheel0;

  @NonNull
  public final WheelPicker wheel1;

  private ItemFreshAirSceneActionBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker wheel0, @NonNull WheelPicker wheel1) {
    this.rootView = rootView;
    this.wheel0 = wheel0;
    this.wheel1 = wheel1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreshAirSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreshAirSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_fresh_air_scene_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreshAirSceneActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a missing wheel_1 is reported by name even though
    // wheel_0 was found.
    missingId: {
      id = R.id.wheel_0;
      WheelPicker wheel0 = ViewBindings.findChildViewById(rootView, id);
      if (wheel0 == null) {
        break missingId;
      }

      id = R.id.wheel_1;
      WheelPicker wheel1 = ViewBindings.findChildViewById(rootView, id);
      if (wheel1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ItemFreshAirSceneActionBinding((LinearLayout) rootView, wheel0, wheel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
