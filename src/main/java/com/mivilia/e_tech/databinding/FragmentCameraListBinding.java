/*
 * Binds the fragment_camera_list layout, whose root view is itself a RecyclerView, so there are no
 * children to look up. The inflate overloads inflate the layout detached, add it to the parent
 * when asked, and pass the root to bind. bind stores that one view as both the root and
 * rvCameraList.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivilia.e_tech.R;

public final class FragmentCameraListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvCameraList;

  private FragmentCameraListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCameraList) {
    this.rootView = rootView;
    this.rvCameraList = rvCameraList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_list, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraListBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail here rather than
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same RecyclerView object. A layout root of any other type throws
    // ClassCastException here.
    RecyclerView rvCameraList = (RecyclerView) rootView;

    return new FragmentCameraListBinding((RecyclerView) rootView, rvCameraList);
  }
}
