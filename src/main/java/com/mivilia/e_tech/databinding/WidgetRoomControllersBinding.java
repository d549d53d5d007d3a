/*
 * Binds the widget_room_controllers layout, a LinearLayout holding a container layout, a
 * HorizontalScrollView and the app's LabeledToggleButton. inflate creates the views and passes the
 * root to bind. bind resolves container, hScrollView and toggle in that order and builds the
 * binding only when all three are found. Callers add child views to container and read or set the
 * toggle through this object.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.LabeledToggleButton;

/** View binding of layout widget_room_controllers: one field per view id the screen uses. */
public final class WidgetRoomControllersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HorizontalScrollView hScrollView;

  @NonNull
  public final LabeledToggleButton toggle;

  private WidgetRoomControllersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull HorizontalScrollView hScrollView, @NonNull LabeledToggleButton toggle) {
    this.rootView = rootView;
    this.container = container;
    this.hScrollView = hScrollView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRoomControllersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRoomControllersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true needs a non-null parent; the inflater
    // uses parent only for layout parameters.
    View root = inflater.inflate(R.layout.widget_room_controllers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRoomControllersBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the break path reports the first of container,
    // hScrollView or toggle that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.toggle;
      // The view found under toggle must be a LabeledToggleButton; a view of another class with
      // that id throws ClassCastException on this assignment.
      LabeledToggleButton toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WidgetRoomControllersBinding((LinearLayout) rootView, container, hScrollView, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
