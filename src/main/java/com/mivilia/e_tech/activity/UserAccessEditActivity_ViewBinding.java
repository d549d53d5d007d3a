/*
 * Binds the authorization-edit screen: a container, a phone-number row, a time-left row that
 * toggles a day picker, the wheel picker and its block, and a stop-authorization view that opens a
 * confirmation dialog. The parent binding is built first and unbound last, around this class's own
 * lookups and clean-up.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;

public class UserAccessEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserAccessEditActivity target;

  private View view7f09042b;

  private View view7f0903e9;

  @UiThread
  public UserAccessEditActivity_ViewBinding(UserAccessEditActivity target) {
    // Uses the decor view as the lookup root for the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAccessEditActivity_ViewBinding(final UserAccessEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.givPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'givPhoneNumber'", GeneralItemView.class);
    // The same view becomes both the givTimeLeft field and the click source, so tapping the row
    // itself calls toggleDayPickerBlock.
    view = Utils.findRequiredView(source, R.id.time_left, "field 'givTimeLeft' and method 'toggleDayPickerBlock'");
    target.givTimeLeft = Utils.castView(view, R.id.time_left, "field 'givTimeLeft'", GeneralItemView.class);
    view7f09042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDayPickerBlock();
      }
    });
    // Typed as WheelPicker from the wheelpicker library, so a view of another type under this id
    // throws at bind time.
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.day_picker, "field 'dayPicker'", WheelPicker.class);
    target.dayPickerBlock = Utils.findRequiredView(source, R.id.day_picker_block, "field 'dayPickerBlock'");
    // Only a click handler is bound here, so view7f0903e9 is the sole reference kept to this view.
    view = Utils.findRequiredView(source, R.id.stop_authorization, "method 'showStopAuthConfirmDialog'");
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStopAuthConfirmDialog();
      }
    });
  }

  @Override
  public void unbind() {
    UserAccessEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.givPhoneNumber = null;
    target.givTimeLeft = null;
    target.dayPicker = null;
    target.dayPickerBlock = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    view7f09042b.setOnClickListener(null);
    view7f09042b = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;

    super.unbind();
  }
}
