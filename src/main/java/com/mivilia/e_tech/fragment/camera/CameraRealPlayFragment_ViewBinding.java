/*
 * Connects CameraRealPlayFragment to its inflated layout. The constructor looks up each required
 * view and stores it in the fragment's fields. It wires four click buttons to onClickHandler
 * through debouncing listeners and two hold-to-talk buttons to onTouchHoldToTalk through plain
 * touch listeners. It keeps its own references to the listener views, so unbind can detach the
 * listeners after clearing the fragment's fields. unbind works once, and a second call throws.
 */
package com.mivilia.e_tech.fragment.camera;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CameraRealPlayFragment_ViewBinding implements Unbinder {
  private CameraRealPlayFragment target;

  /**
   * Separate copies of the button views are kept because unbind nulls the fragment's fields before
   * it removes the listeners.
   */
  private View turnOffButtonListenerView;
  private View turnOffFullButtonListenerView;
  private View holdToTalkButtonListenerView;
  private View holdToTalkFullButtonListenerView;
  private View unlockTheDoorButtonListenerView;
  private View unlockTheDoorFullButtonListenerView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CameraRealPlayFragment_ViewBinding(final CameraRealPlayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type, so the layout must contain every id bound here.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sfv_camera_video, "field 'mSurfaceView'", SurfaceView.class);
    target.mCameraPlayProgress = Utils.findRequiredViewAsType(source, R.id.pb_camera_loading, "field 'mCameraPlayProgress'", ProgressBar.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.camera_button_container, "field 'mButtonContainer'", ViewGroup.class);
    target.mToolbarContainer = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_container, "field 'mToolbarContainer'", ViewGroup.class);
    target.mActionContainer = Utils.findRequiredViewAsType(source, R.id.rl_actionbar_container, "field 'mActionContainer'", ViewGroup.class);
    target.mExitFullImageView = Utils.findRequiredViewAsType(source, R.id.iv_exit_full, "field 'mExitFullImageView'", ImageView.class);
    // One local variable is reused for each button in four steps: find the view, store it in the
    // fragment field, remember it for unbind, attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_turn_off, "field 'turnOffButton' and method 'onClickHandler'");
    target.turnOffButton = view;
    turnOffButtonListenerView = view;
    // The debouncing wrapper filters rapid repeat clicks before calling onClickHandler, which
    // tells the four buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_turn_off_full, "field 'turnOffFullButton' and method 'onClickHandler'");
    target.turnOffFullButton = view;
    turnOffFullButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hold_to_talk, "field 'holdToTalkButton' and method 'onTouchHoldToTalk'");
    target.holdToTalkButton = view;
    holdToTalkButtonListenerView = view;
    // Touch events are not debounced. Every event goes straight to onTouchHoldToTalk, and its
    // return value is passed back so the button keeps receiving the rest of the gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchHoldToTalk(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hold_to_talk_full, "field 'holdToTalkFullButton' and method 'onTouchHoldToTalk'");
    target.holdToTalkFullButton = view;
    holdToTalkFullButtonListenerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchHoldToTalk(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlock_the_door, "field 'unlockTheDoorButton' and method 'onClickHandler'");
    target.unlockTheDoorButton = view;
    unlockTheDoorButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlock_the_door_full, "field 'unlockTheDoorFullButton' and method 'onClickHandler'");
    target.unlockTheDoorFullButton = view;
    unlockTheDoorFullButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandler(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraRealPlayFragment target = this.target;
    // Nulling the target first makes unbind single-use; a second call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mCameraPlayProgress = null;
    target.mButtonContainer = null;
    target.mToolbarContainer = null;
    target.mActionContainer = null;
    target.mExitFullImageView = null;
    target.turnOffButton = null;
    target.turnOffFullButton = null;
    target.holdToTalkButton = null;
    target.holdToTalkFullButton = null;
    target.unlockTheDoorButton = null;
    target.unlockTheDoorFullButton = null;

    // Listeners are removed through the binder's own references, since the fragment's fields were
    // just cleared; this stops callbacks into a fragment whose views are gone.
    turnOffButtonListenerView.setOnClickListener(null);
    turnOffButtonListenerView = null;
    turnOffFullButtonListenerView.setOnClickListener(null);
    turnOffFullButtonListenerView = null;
    holdToTalkButtonListenerView.setOnTouchListener(null);
    holdToTalkButtonListenerView = null;
    holdToTalkFullButtonListenerView.setOnTouchListener(null);
    holdToTalkFullButtonListenerView = null;
    unlockTheDoorButtonListenerView.setOnClickListener(null);
    unlockTheDoorButtonListenerView = null;
    unlockTheDoorFullButtonListenerView.setOnClickListener(null);
    unlockTheDoorFullButtonListenerView = null;
  }
}
