/*
 * Holds the views of a camera list item: a capture image plus name and status texts under a
 * LinearLayout root. inflate creates the item and passes its root to bind. bind finds the three
 * children by id in that order and returns a binding only when all of them exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class ItemCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCameraCapture;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraStatus;

  private ItemCameraLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCameraCapture, @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraStatus) {
    this.rootView = rootView;
    this.ivCameraCapture = ivCameraCapture;
    this.tvCameraName = tvCameraName;
    this.tvCameraStatus = tvCameraStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToParent false gives the root layout parameters suited to that
   * parent, while attaching is left to the caller; a true flag requires a non-null parent.
   */
  @NonNull
  public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so if only tv_camera_status is missing, the first two lookups
    // pass and the message names tv_camera_status.
    missingId: {
      id = R.id.iv_camera_capture;
      ImageView ivCameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraCapture == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_camera_status;
      TextView tvCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ItemCameraLayoutBinding((LinearLayout) rootView, ivCameraCapture, tvCameraName,
          tvCameraStatus);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
