/*
 * Holds the views of the full-screen camera action bar layout. inflate creates the layout and
 * passes its root to bind. bind finds five child views by id under a LinearLayout root and then
 * uses the root itself as the action bar container, so rootView and rlActionbarContainer refer to
 * the same object. A missing child makes bind throw a NullPointerException naming the first absent
 * id.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class IncludeCameraFullActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three action entries are typed LinearLayout, not Button, and each is found by its own id,
   * separately from the two icon ImageViews.
   */
  @NonNull
  public final LinearLayout btnHoldToTalkFull;

  @NonNull
  public final LinearLayout btnTurnOffFull;

  @NonNull
  public final LinearLayout btnUnlockTheDoorFull;

  @NonNull
  public final ImageView ivHoldIcon;

  @NonNull
  public final ImageView ivOnOffIcon;

  /**
   * Same object as rootView; besides getRoot, this field is the other way to reach it.
   */
  @NonNull
  public final LinearLayout rlActionbarContainer;

  private IncludeCameraFullActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnHoldToTalkFull, @NonNull LinearLayout btnTurnOffFull,
      @NonNull LinearLayout btnUnlockTheDoorFull, @NonNull ImageView ivHoldIcon,
      @NonNull ImageView ivOnOffIcon, @NonNull LinearLayout rlActionbarContainer) {
    this.rootView = rootView;
    this.btnHoldToTalkFull = btnHoldToTalkFull;
    this.btnTurnOffFull = btnTurnOffFull;
    this.btnUnlockTheDoorFull = btnUnlockTheDoorFull;
    this.ivHoldIcon = ivHoldIcon;
    this.ivOnOffIcon = ivOnOffIcon;
    this.rlActionbarContainer = rlActionbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCameraFullActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCameraFullActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than the parent. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.include_camera_full_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCameraFullActionbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after a break it names the missing view. If
    // iv_hold_icon is absent, the three button lookups pass and the message names iv_hold_icon.
    missingId: {
      id = R.id.btn_hold_to_talk_full;
      LinearLayout btnHoldToTalkFull = ViewBindings.findChildViewById(rootView, id);
      if (btnHoldToTalkFull == null) {
        break missingId;
      }

      id = R.id.btn_turn_off_full;
      LinearLayout btnTurnOffFull = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOffFull == null) {
        break missingId;
      }

      id = R.id.btn_unlock_the_door_full;
      LinearLayout btnUnlockTheDoorFull = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockTheDoorFull == null) {
        break missingId;
      }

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

      // The container is the root itself, so it is taken by a cast, because the lookup does not
      // search the root. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rlActionbarContainer = (LinearLayout) rootView;

      return new IncludeCameraFullActionbarBinding((LinearLayout) rootView, btnHoldToTalkFull,
          btnTurnOffFull, btnUnlockTheDoorFull, ivHoldIcon, ivOnOffIcon, rlActionbarContainer);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
