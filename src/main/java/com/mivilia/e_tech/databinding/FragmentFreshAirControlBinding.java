/*
 * Holds typed references to the views of the fresh-air control layout, so callers don't have to
 * look up ids again. A caller either inflates the layout with one of the two inflate methods,
 * which both end in bind, or passes an inflated root straight to bind. bind finds twenty-two child
 * views by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise it passes every reference to the private constructor, and each
 * reference stays final for the life of the binding. The root must be a LinearLayout.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivilia.e_tech.widget.PercentageSetting;

public final class FragmentFreshAirControlBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object that bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton auto;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RadioButton dehumid;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The group is found by its own id, separately from the radio buttons, so nothing in this class
   * ties any button to this group.
   */
  @NonNull
  public final RadioGroup fanSpeed;

  @NonNull
  public final RadioButton high;

  /**
   * The view at this id must be PercentageSetting or a subclass of it; any other class makes the
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final PercentageSetting humid;

  @NonNull
  public final RadioButton humidify;

  @NonNull
  public final RadioButton invisible;

  @NonNull
  public final TextView labelFanSpeed;

  @NonNull
  public final TextView labelHumidity;

  @NonNull
  public final RadioButton low;

  @NonNull
  public final RadioButton medium;

  @NonNull
  public final RadioButton off;

  @NonNull
  public final RadioButton purify;

  @NonNull
  public final TextView tvCo2;

  @NonNull
  public final TextView tvCo2Unit;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvPm25;

  @NonNull
  public final TextView tvPm25Unit;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Private, so instances come only from bind. It stores only references that bind has already
   * checked for null, which is why every field can be marked NonNull.
   */
  private FragmentFreshAirControlBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton auto, @NonNull ImageView back, @NonNull ImageView close,
      @NonNull RadioButton dehumid, @NonNull TextView dialogTitle, @NonNull RadioGroup fanSpeed,
      @NonNull RadioButton high, @NonNull PercentageSetting humid, @NonNull RadioButton humidify,
      @NonNull RadioButton invisible, @NonNull TextView labelFanSpeed,
      @NonNull TextView labelHumidity, @NonNull RadioButton low, @NonNull RadioButton medium,
      @NonNull RadioButton off, @NonNull RadioButton purify, @NonNull TextView tvCo2,
      @NonNull TextView tvCo2Unit, @NonNull TextView tvHumidity, @NonNull TextView tvPm25,
      @NonNull TextView tvPm25Unit, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.auto = auto;
    this.back = back;
    this.close = close;
    this.dehumid = dehumid;
    this.dialogTitle = dialogTitle;
    this.fanSpeed = fanSpeed;
    this.high = high;
    this.humid = humid;
    this.humidify = humidify;
    this.invisible = invisible;
    this.labelFanSpeed = labelFanSpeed;
    this.labelHumidity = labelHumidity;
    this.low = low;
    this.medium = medium;
    this.off = off;
    this.purify = purify;
    this.tvCo2 = tvCo2;
    this.tvCo2Unit = tvCo2Unit;
    this.tvHumidity = tvHumidity;
    this.tvPm25 = tvPm25;
    this.tvPm25Unit = tvPm25Unit;
    this.tvTemperature = tvTemperature;
  }

  /**
   * Returns the view that bind received, as the same object and not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; this is the same
   * as calling inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentFreshAirControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreshAirControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is always false here. Attaching is
    // done by hand below, so bind works on the layout root either way. If attachToParent is true
    // and parent is null, addView is called on null and throws NullPointerException. Because
    // addView runs before bind, a root that lacks a required view stays attached to parent when
    // bind throws.
    View root = inflater.inflate(R.layout.fragment_fresh_air_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException that names the first absent id. Throws ClassCastException if the
   * root or a found view has a type other than the declared one.
   */
  @NonNull
  public static FragmentFreshAirControlBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the exact view
    // that was missing. Example: if back is found but close is not, the break at the close check
    // leaves id equal to R.id.close, and the message reports close's resource name.
    missingId: {
      id = R.id.auto;
      // ViewBindings.findChildViewById searches the children of the root and their descendants,
      // not the root itself.
      RadioButton auto = ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dehumid;
      RadioButton dehumid = ViewBindings.findChildViewById(rootView, id);
      if (dehumid == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.fan_speed;
      RadioGroup fanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fanSpeed == null) {
        break missingId;
      }

      id = R.id.high;
      RadioButton high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.humid;
      PercentageSetting humid = ViewBindings.findChildViewById(rootView, id);
      if (humid == null) {
        break missingId;
      }

      id = R.id.humidify;
      RadioButton humidify = ViewBindings.findChildViewById(rootView, id);
      if (humidify == null) {
        break missingId;
      }

      id = R.id.invisible;
      RadioButton invisible = ViewBindings.findChildViewById(rootView, id);
      if (invisible == null) {
        break missingId;
      }

      id = R.id.label_fan_speed;
      TextView labelFanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (labelFanSpeed == null) {
        break missingId;
      }

      id = R.id.label_humidity;
      TextView labelHumidity = ViewBindings.findChildViewById(rootView, id);
      if (labelHumidity == null) {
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

      id = R.id.off;
      RadioButton off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.purify;
      RadioButton purify = ViewBindings.findChildViewById(rootView, id);
      if (purify == null) {
        break missingId;
      }

      id = R.id.tv_co2;
      TextView tvCo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2 == null) {
        break missingId;
      }

      id = R.id.tv_co2_unit;
      TextView tvCo2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvCo2Unit == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_pm25;
      TextView tvPm25 = ViewBindings.findChildViewById(rootView, id);
      if (tvPm25 == null) {
        break missingId;
      }

      id = R.id.tv_pm25_unit;
      TextView tvPm25Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvPm25Unit == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentFreshAirControlBinding((LinearLayout) rootView, auto, back, close, dehumid,
          dialogTitle, fanSpeed, high, humid, humidify, invisible, labelFanSpeed, labelHumidity,
          low, medium, off, purify, tvCo2, tvCo2Unit, tvHumidity, tvPm25, tvPm25Unit,
          tvTemperature);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
