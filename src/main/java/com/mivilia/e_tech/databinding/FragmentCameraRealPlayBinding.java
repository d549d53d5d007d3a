/*
 * Binds the fragment_camera_real_play layout: a LinearLayout root holding three LinearLayout
 * buttons, a FrameLayout button container, two included layouts, two ImageViews, a ProgressBar and
 * a SurfaceView. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, and hand the root to bind. bind looks up all ten children in a fixed order and wraps the
 * two included layouts in their own bindings. It constructs the object only when every lookup
 * succeeds, so each public field is non-null once a binding exists.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class FragmentCameraRealPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnHoldToTalk;

  @NonNull
  public final LinearLayout btnTurnOff;

  @NonNull
  public final LinearLayout btnUnlockTheDoor;

  @NonNull
  public final FrameLayout cameraButtonContainer;

  /**
   * Stored as the included layout's binding object rather than as a View. It is built in bind from
   * the view found under full_actionbar, and fullToolbar is built the same way from full_toolbar.
   */
  @NonNull
  public final IncludeCameraFullActionbarBinding fullActionbar;

  @NonNull
  public final IncludeCameraFullToolbarBinding fullToolbar;

  @NonNull
  public final ImageView ivHoldIcon;

  @NonNull
  public final ImageView ivOnOffIcon;

  @NonNull
  public final ProgressBar pbCameraLoading;

  @NonNull
  public final SurfaceView sfvCameraVideo;

  private FragmentCameraRealPlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnHoldToTalk, @NonNull LinearLayout btnTurnOff,
      @NonNull LinearLayout btnUnlockTheDoor, @NonNull FrameLayout cameraButtonContainer,
      @NonNull IncludeCameraFullActionbarBinding fullActionbar,
      @NonNull IncludeCameraFullToolbarBinding fullToolbar, @NonNull ImageView ivHoldIcon,
      @NonNull ImageView ivOnOffIcon, @NonNull ProgressBar pbCameraLoading,
      @NonNull SurfaceView sfvCameraVideo) {
    this.rootView = rootView;
    this.btnHoldToTalk = btnHoldToTalk;
    this.btnTurnOff = btnTurnOff;
    this.btnUnlockTheDoor = btnUnlockTheDoor;
    this.cameraButtonContainer = cameraButtonContainer;
    this.fullActionbar = fullActionbar;
    this.fullToolbar = fullToolbar;
    this.ivHoldIcon = ivHoldIcon;
    this.ivOnOffIcon = ivOnOffIcon;
    this.pbCameraLoading = pbCameraLoading;
    this.sfvCameraVideo = sfvCameraVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraRealPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params for the root, so the
    // root's layout_ attributes from the XML are dropped until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraRealPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so the parent only shapes the root's layout params. Attaching follows
    // as a separate step, and with a null parent that step throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_camera_real_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraRealPlayBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // id always holds the most recent id tried, and each miss stops the search at once. The error
    // therefore names the first missing view in the order below, and later views are never
    // checked.
    missingId: {
      id = R.id.btn_hold_to_talk;
      // findChildViewById returns a type inferred from the target variable. A view with this id
      // but of another type throws ClassCastException rather than taking the missing-id path.
      LinearLayout btnHoldToTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnHoldToTalk == null) {
        break missingId;
      }

      id = R.id.btn_turn_off;
      LinearLayout btnTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = R.id.btn_unlock_the_door;
      LinearLayout btnUnlockTheDoor = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockTheDoor == null) {
        break missingId;
      }

      id = R.id.camera_button_container;
      FrameLayout cameraButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraButtonContainer == null) {
        break missingId;
      }

      id = R.id.full_actionbar;
      // Included layouts are found as plain Views because their binding's bind does the typed
      // lookups inside them. A missing include root still breaks out with full_actionbar as the
      // reported id.
      View fullActionbar = ViewBindings.findChildViewById(rootView, id);
      if (fullActionbar == null) {
        break missingId;
      }
      IncludeCameraFullActionbarBinding binding_fullActionbar = IncludeCameraFullActionbarBinding.bind(fullActionbar);

      id = R.id.full_toolbar;
      View fullToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fullToolbar == null) {
        break missingId;
      }
      IncludeCameraFullToolbarBinding binding_fullToolbar = IncludeCameraFullToolbarBinding.bind(fullToolbar);

      id = R.id.iv_hold_icon;
      ImageView ivHoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_on_off_icon;
      ImageView ivOnOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOnOffIcon == null) {
        break missingId;
      }

      id = R.id.pb_camera_loading;
      ProgressBar pbCameraLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbCameraLoading == null) {
        break missingId;
      }

      id = R.id.sfv_camera_video;
      SurfaceView sfvCameraVideo = ViewBindings.findChildViewById(rootView, id);
      if (sfvCameraVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other layout root type throws ClassCastException
      // here, after all ten lookups have passed.
      return new FragmentCameraRealPlayBinding((LinearLayout) rootView, btnHoldToTalk, btnTurnOff,
          btnUnlockTheDoor, cameraButtonContainer, binding_fullActionbar, binding_fullToolbar,
          ivHoldIcon, ivOnOffIcon, pbCameraLoading, sfvCameraVideo);
    }
    // For example, if btn_hold_to_talk is found but btn_turn_off is not, id holds
    // R.id.btn_turn_off. getResourceName turns it into the form package:id/btn_turn_off, and the
    // exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
