/*
 * Binds AutomationActivity's scroll view, home selector and the title and container layouts for
 * the device and scene sections. It attaches debounced listeners so that the two add buttons call
 * addDeviceCard and addSceneCard. unbind reverses all of this in the same order and ends with the
 * superclass unbind.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.Selector;

public class AutomationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AutomationActivity target;

  private View deviceAutoAdd;

  private View sceneAutoAdd;

  public AutomationActivity_ViewBinding(AutomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutomationActivity_ViewBinding(final AutomationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // findRequiredViewAsType throws if R.id.home_selector is absent or is not a Selector, so a
    // layout change shows up at bind time.
    target.selector = Utils.findRequiredViewAsType(source, R.id.home_selector, "field 'selector'", Selector.class);
    target.devicesTitle = Utils.findRequiredViewAsType(source, R.id.devices_title, "field 'devicesTitle'", LinearLayout.class);
    // The two container layouts are bound separately from their title rows.
    target.deviceAutoContainer = Utils.findRequiredViewAsType(source, R.id.device_auto_container, "field 'deviceAutoContainer'", LinearLayout.class);
    target.scenesTitle = Utils.findRequiredViewAsType(source, R.id.scenes_title, "field 'scenesTitle'", LinearLayout.class);
    target.sceneAutoContainer = Utils.findRequiredViewAsType(source, R.id.scene_auto_container, "field 'sceneAutoContainer'", LinearLayout.class);
    // The add buttons are kept only in this binding. Each handler takes no arguments, so the
    // activity never learns which view was clicked.
    view = Utils.findRequiredView(source, R.id.device_auto_add, "method 'addDeviceCard'");
    deviceAutoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDeviceCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_auto_add, "method 'addSceneCard'");
    sceneAutoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSceneCard();
      }
    });
  }

  @Override
  public void unbind() {
    AutomationActivity target = this.target;
    // Once cleared, target stays null, so this binding cannot be reused after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.selector = null;
    target.devicesTitle = null;
    target.deviceAutoContainer = null;
    target.scenesTitle = null;
    target.sceneAutoContainer = null;

    // Detaching the listeners drops their captured reference to the activity.
    deviceAutoAdd.setOnClickListener(null);
    deviceAutoAdd = null;
    sceneAutoAdd.setOnClickListener(null);
    sceneAutoAdd = null;

    super.unbind();
  }
}
