/*
 * Binds the fragment_floor_heat_control layout: a LinearLayout root with a title TextView, a
 * CheckBox, a TemperatureSetting view and an ImageView. The inflate overloads inflate the layout
 * detached, add it to the parent only on request, and pass the root to bind. bind looks up the
 * four children in a fixed order and builds the binding only when all are found. The first missing
 * child makes it throw a NullPointerException with that child's resource name, so a returned
 * binding has every field non-null.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.TemperatureSetting;

public final class FragmentFloorHeatControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final CheckBox switcher;

  @NonNull
  public final TemperatureSetting temperatureSetting;

  @NonNull
  public final ImageView x;

  private FragmentFloorHeatControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull CheckBox switcher,
      @NonNull TemperatureSetting temperatureSetting, @NonNull ImageView x) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.switcher = switcher;
    this.temperatureSetting = temperatureSetting;
    this.x = x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFloorHeatControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloorHeatControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment follows separately, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_floor_heat_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloorHeatControlBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so when one fails and breaks out it names that lookup,
    // and the lookups after it never run.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.switcher;
      CheckBox switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.temperature_setting;
      // The result is cast to TemperatureSetting, so a view with id temperature_setting of another
      // class throws ClassCastException instead of taking the missing-id path.
      TemperatureSetting temperatureSetting = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSetting == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      // A layout root that is not a LinearLayout throws ClassCastException here, after all four
      // lookups have passed.
      return new FragmentFloorHeatControlBinding((LinearLayout) rootView, dialogTitle, switcher,
          temperatureSetting, x);
    }
    // For example, with dialog_title present but switcher absent, id is R.id.switcher and the
    // message ends with a name of the form package:id/switcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
