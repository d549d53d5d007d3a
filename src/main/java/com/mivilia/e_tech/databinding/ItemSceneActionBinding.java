/*
 * Holds the four WheelPicker wheels of a scene action layout under a LinearLayout root. The
 * inflate overloads build the layout and hand its root to bind. bind looks up wheel_0 through
 * wheel_3 in order and either returns a binding with all four set or throws a NullPointerException
 * naming the first missing id. The fields are final, so a binding stays tied to the tree it was
 * built from.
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

public final class ItemSceneActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field numbers match the ids wheel_0 to wheel_3; what each wheel holds is left to the code
   * that reads them.
   */
  @NonNull
  public final WheelPicker wheel0;

  @NonNull
  public final WheelPicker wheel1;

  @NonNull
  public final WheelPicker wheel2;

  @NonNull
  public final WheelPicker wheel3;

  private ItemSceneActionBinding(@NonNull LinearLayout rootView, @NonNull WheelPicker wheel0,
      @NonNull WheelPicker wheel1, @NonNull WheelPicker wheel2, @NonNull WheelPicker wheel3) {
    this.rootView = rootView;
    this.wheel0 = wheel0;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
    this.wheel3 = wheel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup; for example, if wheel_3 is missing, the first three wheels are
    // found, the fourth breaks, and the message names wheel_3.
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

      id = R.id.wheel_2;
      WheelPicker wheel2 = ViewBindings.findChildViewById(rootView, id);
      if (wheel2 == null) {
        break missingId;
      }

      id = R.id.wheel_3;
      WheelPicker wheel3 = ViewBindings.findChildViewById(rootView, id);
      if (wheel3 == null) {
        break missingId;
      }

      // Reached only when all four wheels were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemSceneActionBinding((LinearLayout) rootView, wheel0, wheel1, wheel2, wheel3);
    }
    // Converts the id left by the failed lookup into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
