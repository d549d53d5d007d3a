/*
 * Holds the views of the full-screen camera toolbar layout: the exit icon, found by id, and the
 * RelativeLayout root, which also serves as the toolbar container. inflate hands the new root to
 * bind, and bind throws a NullPointerException naming iv_exit_full if that icon is absent.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class IncludeCameraFullToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExitFull;

  /**
   * Same object as rootView, set from a cast in bind.
   */
  @NonNull
  public final RelativeLayout rlToolbarContainer;

  private IncludeCameraFullToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExitFull, @NonNull RelativeLayout rlToolbarContainer) {
    this.rootView = rootView;
    this.ivExitFull = ivExitFull;
    this.rlToolbarContainer = rlToolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCameraFullToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCameraFullToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by hand so that bind receives
    // the toolbar root rather than the parent.
    View root = inflater.inflate(R.layout.include_camera_full_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCameraFullToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, iv_exit_full is the only id a failure can report.
    missingId: {
      id = R.id.iv_exit_full;
      ImageView ivExitFull = ViewBindings.findChildViewById(rootView, id);
      if (ivExitFull == null) {
        break missingId;
      }

      // The root cast doubles as the container; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlToolbarContainer = (RelativeLayout) rootView;

      return new IncludeCameraFullToolbarBinding((RelativeLayout) rootView, ivExitFull,
          rlToolbarContainer);
    }
    // Converts the failed id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
