/*
 * Connects an AutomationContainerFragment to the views in its layout in the ButterKnife binding
 * style. The constructor runs the base binding first, then looks up five required views into the
 * fragment's fields and wires two add buttons to addDeviceCard and addSceneCard. unbind undoes
 * this in reverse: it clears these fields and listeners, then lets the base class release its own
 * bindings.
 */
package com.mivilia.e_tech.fragment.automation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.fragment.setting.BaseFragment_ViewBinding;

public class AutomationContainerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AutomationContainerFragment target;

  /**
   * Both clickable views are kept so unbind can detach their listeners later.
   */
  private View view2131296385;

  private View view2131296622;

  @UiThread
  public AutomationContainerFragment_ViewBinding(final AutomationContainerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.devicesTitle = Utils.findRequiredViewAsType(source, R.id.devices_title, "field 'devicesTitle'", LinearLayout.class);
    target.deviceAutoContainer = Utils.findRequiredViewAsType(source, R.id.device_auto_container, "field 'deviceAutoContainer'", LinearLayout.class);
    target.scenesTitle = Utils.findRequiredViewAsType(source, R.id.scenes_title, "field 'scenesTitle'", LinearLayout.class);
    target.sceneAutoContainer = Utils.findRequiredViewAsType(source, R.id.scene_auto_container, "field 'sceneAutoContainer'", LinearLayout.class);
    // findRequiredView throws at bind time if the layout has no view with this id, so a layout
    // without the button fails at once rather than on a click.
    view = Utils.findRequiredView(source, R.id.device_auto_add, "method 'addDeviceCard'");
    view2131296385 = view;
    // The debouncing listener drops a click that follows another too closely, so one tap adds a
    // single card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDeviceCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_auto_add, "method 'addSceneCard'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSceneCard();
      }
    });
  }

  @Override
  public void unbind() {
    AutomationContainerFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.devicesTitle = null;
    target.deviceAutoContainer = null;
    target.scenesTitle = null;
    target.sceneAutoContainer = null;

    // Removing the listeners drops the views' references back to the fragment through the
    // anonymous classes.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;

    super.unbind();
  }
}
