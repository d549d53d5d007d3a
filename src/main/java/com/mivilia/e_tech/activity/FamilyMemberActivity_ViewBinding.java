/*
 * Connects FamilyMemberActivity's item container and phone-number row to layout views and routes
 * clicks on the stop-authorization view to its confirm dialog. unbind clears both fields, detaches
 * the listener and throws if called a second time.
 */
package com.mivilia.e_tech.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

public class FamilyMemberActivity_ViewBinding implements Unbinder {
  private FamilyMemberActivity target;

  private View stopAuthView;

  @UiThread
  public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
    // The whole window is searched, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ItemViewManager.class);
    target.givPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'givPhoneNumber'", GeneralItemView.class);
    // This view is only a click target, not a field, so it is kept here to clear its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.stop_authorization, "method 'showStopAuthConfirmDialog'");
    stopAuthView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap opens one dialog.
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
    FamilyMemberActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.givPhoneNumber = null;

    // Removing the listener releases the reference to the activity held by the anonymous class.
    stopAuthView.setOnClickListener(null);
    stopAuthView = null;
  }
}
