/*
 * Binds the fragment_device_select layout: a RelativeLayout root holding two TextViews, close and
 * title, a LinearLayout container and a FlowLayout from the nex3z flowlayout library. The inflate
 * overloads inflate the layout detached, attach it when asked, and pass the root to bind. bind
 * looks up the four children in a fixed order and constructs the binding only when each is found.
 * A missing one ends in a NullPointerException carrying its resource name.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final TextView title;

  private FragmentDeviceSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
      @NonNull LinearLayout container, @NonNull FlowLayout flowlayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.flowlayout = flowlayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent shape the root's layout params without
    // attaching it. attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // The first failed lookup stops the search, and id still holds its id for the message; later
    // children are not checked.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      // The lookup's result is cast to FlowLayout, so a view with id flowlayout of any other class
      // throws ClassCastException rather than reporting a missing id.
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentDeviceSelectBinding((RelativeLayout) rootView, close, container,
          flowlayout, title);
    }
    // For example, if container is missing, id is R.id.container and the message ends with its
    // name in the form package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
