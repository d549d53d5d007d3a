/*
 * Binds the light knob switch layout, a RelativeLayout root with three required children: a close
 * ImageButton, the app's LightKnobSwitchView and an outer LinearLayout. inflate creates the view
 * tree and calls bind. bind looks up the children in that order and throws with the resource name
 * of the first one absent.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.LightKnobSwitchView;

public final class FragmentLightKnobSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  /**
   * Must be the app's LightKnobSwitchView or a subclass of it, otherwise bind throws
   * ClassCastException at this lookup.
   */
  @NonNull
  public final LightKnobSwitchView knobSwitch;

  @NonNull
  public final LinearLayout outerBlock;

  private FragmentLightKnobSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton close, @NonNull LightKnobSwitchView knobSwitch,
      @NonNull LinearLayout outerBlock) {
    this.rootView = rootView;
    this.close = close;
    this.knobSwitch = knobSwitch;
    this.outerBlock = outerBlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightKnobSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightKnobSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating. Passing true for attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_light_knob_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightKnobSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves in id whichever of close, knob_switch or
    // outer_block was missing first.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.knob_switch;
      LightKnobSwitchView knobSwitch = ViewBindings.findChildViewById(rootView, id);
      if (knobSwitch == null) {
        break missingId;
      }

      id = R.id.outer_block;
      LinearLayout outerBlock = ViewBindings.findChildViewById(rootView, id);
      if (outerBlock == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only here, after the three lookups, so a wrong
      // root type shows up as ClassCastException only when every child is present.
      return new FragmentLightKnobSwitchBinding((RelativeLayout) rootView, close, knobSwitch,
          outerBlock);
    }
    // getResourceName supplies the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
