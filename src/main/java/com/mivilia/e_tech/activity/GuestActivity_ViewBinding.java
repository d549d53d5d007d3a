/*
 * Connects GuestActivity's five view fields to layout ids and installs debouncing click listeners
 * for the time-left row and the stop-authorization view. Each required lookup throws if its id is
 * missing, so the activity's layout must contain all of them. unbind nulls every field, detaches
 * both listeners and throws if the binding was already cleared.
 */
package com.mivilia.e_tech.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

public class GuestActivity_ViewBinding implements Unbinder {
  private GuestActivity target;

  private View timeLeftView;
  private View stopAuthView;

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target) {
    // The whole window's decor view is searched, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestActivity_ViewBinding(final GuestActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ItemViewManager.class);
    target.givPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'givPhoneNumber'", GeneralItemView.class);
    // time_left is both a field and a click target, so one lookup is cast for the field and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.time_left, "field 'givTimeLeft' and method 'toggleDayPickerBlock'");
    target.givTimeLeft = Utils.castView(view, R.id.time_left, "field 'givTimeLeft'", GeneralItemView.class);
    timeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDayPickerBlock();
      }
    });
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.day_picker, "field 'dayPicker'", WheelDayPicker.class);
    // The block is bound as a plain View, so any view type under this id is accepted.
    target.dayPickerBlock = Utils.findRequiredView(source, R.id.day_picker_block, "field 'dayPickerBlock'");
    // stop_authorization is only a click target; its view is kept here so unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.stop_authorization, "method 'showStopAuthConfirmDialog'");
    stopAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStopAuthConfirmDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.container = null;
    target.givPhoneNumber = null;
    target.givTimeLeft = null;
    target.dayPicker = null;
    target.dayPickerBlock = null;

    // Removing both listeners drops the anonymous classes that hold the activity through the
    // captured target.
    timeLeftView.setOnClickListener(null);
    timeLeftView = null;
    stopAuthView.setOnClickListener(null);
    stopAuthView = null;
  }
}
