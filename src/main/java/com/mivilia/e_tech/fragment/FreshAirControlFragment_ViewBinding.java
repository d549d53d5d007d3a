/*
 * Binds the fresh air control dialog on top of the base control binding: text views for
 * temperature, humidity, CO2 and PM2.5 with their unit labels, a humidity PercentageSetting, five
 * mode radio buttons, a fan speed radio group with its labels, and back and close image views. The
 * base constructor runs first and already binds dialog_title, which this level binds again as
 * tvTitle. Back and close both call close with the tapped view, and unbind clears this level's
 * fields and listeners before delegating to the base.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.PercentageSetting;

public class FreshAirControlFragment_ViewBinding extends ControlFragment_ViewBinding {
  private FreshAirControlFragment target;

  private View view7f090062;

  private View view7f090109;

  public FreshAirControlFragment_ViewBinding(final FreshAirControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Same id as the base class's tvDialogTitle, so both fields refer to one TextView; each
    // level's unbind nulls only its own field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvTitle'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemp'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.tvCO2 = Utils.findRequiredViewAsType(source, R.id.tv_co2, "field 'tvCO2'", TextView.class);
    target.tvPM25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPM25'", TextView.class);
    target.tvCO2Unit = Utils.findRequiredViewAsType(source, R.id.tv_co2_unit, "field 'tvCO2Unit'", TextView.class);
    target.tvPM25Unit = Utils.findRequiredViewAsType(source, R.id.tv_pm25_unit, "field 'tvPM25Unit'", TextView.class);
    target.psHumid = Utils.findRequiredViewAsType(source, R.id.humid, "field 'psHumid'", PercentageSetting.class);
    // Each mode button is a separate required lookup; if any one is missing, the whole bind fails
    // and the message names that field.
    target.rbOff = Utils.findRequiredViewAsType(source, R.id.off, "field 'rbOff'", RadioButton.class);
    target.rbAuto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'rbAuto'", RadioButton.class);
    target.rbPurify = Utils.findRequiredViewAsType(source, R.id.purify, "field 'rbPurify'", RadioButton.class);
    target.rbHumid = Utils.findRequiredViewAsType(source, R.id.humidify, "field 'rbHumid'", RadioButton.class);
    target.rbDehumid = Utils.findRequiredViewAsType(source, R.id.dehumid, "field 'rbDehumid'", RadioButton.class);
    // Only the RadioGroup is stored for fan speed; its child buttons get no fields of their own.
    target.rgFanSpeed = Utils.findRequiredViewAsType(source, R.id.fan_speed, "field 'rgFanSpeed'", RadioGroup.class);
    target.lbFanSpeed = Utils.findRequiredViewAsType(source, R.id.label_fan_speed, "field 'lbFanSpeed'", TextView.class);
    target.lbHumidity = Utils.findRequiredViewAsType(source, R.id.label_humidity, "field 'lbHumidity'", TextView.class);
    // Back is bound both as the ivBack field and as a click source, using the single view from
    // this lookup.
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'close'");
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", ImageView.class);
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // close receives the clicked view, either back or close, unlike the no-argument close of
        // the other dialogs.
        target.close(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.close, "field 'ivClose'", ImageView.class);
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreshAirControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTemp = null;
    target.tvHumidity = null;
    target.tvCO2 = null;
    target.tvPM25 = null;
    target.tvCO2Unit = null;
    target.tvPM25Unit = null;
    target.psHumid = null;
    target.rbOff = null;
    target.rbAuto = null;
    target.rbPurify = null;
    target.rbHumid = null;
    target.rbDehumid = null;
    target.rgFanSpeed = null;
    target.lbFanSpeed = null;
    target.lbHumidity = null;
    target.ivBack = null;
    target.ivClose = null;

    // The listeners are detached through the views the binding kept, because ivBack and ivClose on
    // the fragment were just nulled.
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;

    // Runs last, so the base clears tvDialogTitle and the optional close listener after this level
    // is done.
    super.unbind();
  }
}
