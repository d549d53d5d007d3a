/*
 * Binds the fresh-air select layout. inflate inflates the layout and hands the root to bind. bind
 * looks up the close text, the container, the FlowLayout and the title by id in that order, and
 * throws on the first one that is missing. The root must be a RelativeLayout, and all four
 * references are final once built.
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

public final class FragmentFreshAirSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout container;

  /**
   * FlowLayout comes from the nex3z flowlayout library, so the view at this id must be that class
   * or a subclass of it.
   */
  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final TextView title;

  private FragmentFreshAirSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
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
  public static FragmentFreshAirSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreshAirSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then attaches with addView only when asked. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fresh_air_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreshAirSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's id for the error message
    // below.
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
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A root of another type throws ClassCastException here,
      // but only after all four lookups have passed.
      return new FragmentFreshAirSelectBinding((RelativeLayout) rootView, close, container,
          flowlayout, title);
    }
    // Turns the id of the lookup that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
