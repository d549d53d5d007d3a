/*
 * Gives typed access to the fourteen required views of the fragment_aircon_control layout: two
 * RadioGroups, eight RadioButtons, a CheckBox, a TemperatureSetting, a TextView and an ImageView.
 * inflate builds the tree and passes its root to bind. bind looks the views up one by one in
 * alphabetical id order and builds the object only when every lookup succeeds. A missing view
 * stops the search, and its resource name goes into the NullPointerException that bind throws.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.TemperatureSetting;

public final class FragmentAirconControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each RadioButton is bound as its own field alongside the two RadioGroups. The binding does not
   * record which button sits in which group.
   */
  @NonNull
  public final RadioButton auto;

  @NonNull
  public final RadioButton cool;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RadioButton dry;

  @NonNull
  public final RadioButton fan;

  @NonNull
  public final RadioGroup fanSpeed;

  @NonNull
  public final RadioButton heat;

  @NonNull
  public final RadioButton high;

  @NonNull
  public final RadioButton low;

  @NonNull
  public final RadioButton medium;

  @NonNull
  public final RadioGroup mode;

  @NonNull
  public final CheckBox switcher;

  /**
   * bind only requires that the view under temperature_setting be a TemperatureSetting or a
   * subclass of it.
   */
  @NonNull
  public final TemperatureSetting temperatureSetting;

  @NonNull
  public final ImageView x;

  private FragmentAirconControlBinding(@NonNull LinearLayout rootView, @NonNull RadioButton auto,
      @NonNull RadioButton cool, @NonNull TextView dialogTitle, @NonNull RadioButton dry,
      @NonNull RadioButton fan, @NonNull RadioGroup fanSpeed, @NonNull RadioButton heat,
      @NonNull RadioButton high, @NonNull RadioButton low, @NonNull RadioButton medium,
      @NonNull RadioGroup mode, @NonNull CheckBox switcher, @NonNull TemperatureSetting temperatureSetting,
      @NonNull ImageView x) {
    this.rootView = rootView;
    this.auto = auto;
    this.cool = cool;
    this.dialogTitle = dialogTitle;
    this.dry = dry;
    this.fan = fan;
    this.fanSpeed = fanSpeed;
    this.heat = heat;
    this.high = high;
    this.low = low;
    this.medium = medium;
    this.mode = mode;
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
  public static FragmentAirconControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirconControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind casts to
    // LinearLayout. Attaching to parent, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_aircon_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirconControlBinding bind(@NonNull View rootView) {
    int id;
    // If auto, cool and dialog_title are found but dry is not, the break leaves with id set to
    // R.id.dry. The remaining ten views are never looked up.
    missingId: {
      id = R.id.auto;
      RadioButton auto = ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.cool;
      RadioButton cool = ViewBindings.findChildViewById(rootView, id);
      if (cool == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dry;
      RadioButton dry = ViewBindings.findChildViewById(rootView, id);
      if (dry == null) {
        break missingId;
      }

      id = R.id.fan;
      RadioButton fan = ViewBindings.findChildViewById(rootView, id);
      if (fan == null) {
        break missingId;
      }

      id = R.id.fan_speed;
      // A view under fan_speed that is not a RadioGroup fails with ClassCastException at this
      // assignment, not with the NullPointerException below.
      RadioGroup fanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fanSpeed == null) {
        break missingId;
      }

      id = R.id.heat;
      RadioButton heat = ViewBindings.findChildViewById(rootView, id);
      if (heat == null) {
        break missingId;
      }

      id = R.id.high;
      RadioButton high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.low;
      RadioButton low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.medium;
      RadioButton medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.mode;
      RadioGroup mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.switcher;
      // switcher is typed as CheckBox, so the view with this id must be a CheckBox or a subclass.
      CheckBox switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.temperature_setting;
      TemperatureSetting temperatureSetting = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSetting == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      // All fourteen children are non-null here, matching the @NonNull fields. The cast throws if
      // the root is not a LinearLayout.
      return new FragmentAirconControlBinding((LinearLayout) rootView, auto, cool, dialogTitle, dry,
          fan, fanSpeed, heat, high, low, medium, mode, switcher, temperatureSetting, x);
    }
    // For example, a layout without fan_speed produces a message ending in
    // "com.mivilia.e_tech:id/fan_speed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
