/*
 * Binds the fragment_camera_container layout, whose LinearLayout root also serves as the center
 * container. Under it sit a FrameLayout and an included title block. The inflate overloads inflate
 * the layout detached and pass its root to bind. bind takes the center container from the root,
 * looks up the frame and then the title block, and wraps the title block in its own binding. It
 * throws with the missing id if either lookup fails, so a returned binding has every field set.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class FragmentCameraContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final FrameLayout frameCameraContainer;

  @NonNull
  public final IncludeDialogControlTitleBinding titleBlock;

  private FragmentCameraContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerContainer, @NonNull FrameLayout frameCameraContainer,
      @NonNull IncludeDialogControlTitleBinding titleBlock) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.frameCameraContainer = frameCameraContainer;
    this.titleBlock = titleBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_container, parent, false);
    // Attaching is a separate step after inflation, so attachToParent true requires a non-null
    // parent or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraContainerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // The two lookups run in order and stop at the first miss. For example, if
    // frame_camera_container is absent, the title block is never checked and only the frame's id
    // is reported.
    missingId: {
      // The root itself is the center container, so it is taken by cast rather than searched for.
      // findChildViewById looks only below the root, and a root of another type throws
      // ClassCastException before any id is checked.
      LinearLayout centerContainer = (LinearLayout) rootView;

      id = R.id.frame_camera_container;
      FrameLayout frameCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameCameraContainer == null) {
        break missingId;
      }

      id = R.id.title_block;
      // The included layout is found as a plain View and handed to its own binding's bind, which
      // builds the binding object stored in titleBlock.
      View titleBlock = ViewBindings.findChildViewById(rootView, id);
      if (titleBlock == null) {
        break missingId;
      }
      IncludeDialogControlTitleBinding binding_titleBlock = IncludeDialogControlTitleBinding.bind(titleBlock);

      return new FragmentCameraContainerBinding((LinearLayout) rootView, centerContainer,
          frameCameraContainer, binding_titleBlock);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing title block
    // yields "Missing required view with ID: <package>:id/title_block".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
