/*
 * Adds the floor heating widgets to the base control binding: a TemperatureSetting and a CheckBox
 * are stored in the fragment. No listeners are attached at this level, so unbind only nulls the
 * two fields before calling the base unbind.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.TemperatureSetting;

public class FloorHeatControlFragment_ViewBinding extends ControlFragment_ViewBinding {
  private FloorHeatControlFragment target;

  public FloorHeatControlFragment_ViewBinding(FloorHeatControlFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTemp = Utils.findRequiredViewAsType(source, R.id.temperature_setting, "field 'mTemp'", TemperatureSetting.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FloorHeatControlFragment target = this.target;
    // Checked before super.unbind, so a second call throws here and the base is not reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTemp = null;
    target.switcher = null;

    super.unbind();
  }
}
