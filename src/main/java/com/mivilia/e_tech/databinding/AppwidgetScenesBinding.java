/*
 * Wraps the appwidget_scenes layout, binding a GridView and a RelativeLayout title below a
 * LinearLayout root. inflate creates the tree, optionally adds it to a parent, and hands the root
 * to bind. bind throws a NullPointerException naming any absent id instead of returning a partial
 * object.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class AppwidgetScenesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final RelativeLayout title;

  private AppwidgetScenesBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is added to it only in the
    // branch below.
    View root = inflater.inflate(R.layout.appwidget_scenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetScenesBinding bind(@NonNull View rootView) {
    int id;
    // gridview is checked before title, so when both are missing the message names gridview.
    missingId: {
      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a wrong root type shows up
      // only for a layout whose children are complete.
      return new AppwidgetScenesBinding((LinearLayout) rootView, gridview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
