/*
 * Binds the fragment_room_select layout: a RelativeLayout root holding a BloomingLayout, the close
 * and title TextViews and the ImageView xClose. inflate creates the views and passes the root to
 * bind. bind finds all four or throws a NullPointerException naming the first absent one.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.BloomingLayout;

public final class FragmentRoomSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's BloomingLayout; a view with id blooming_layout of another class makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final BloomingLayout bloomingLayout;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView xClose;

  private FragmentRoomSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull BloomingLayout bloomingLayout, @NonNull TextView close, @NonNull TextView title,
      @NonNull ImageView xClose) {
    this.rootView = rootView;
    this.bloomingLayout = bloomingLayout;
    this.close = close;
    this.title = title;
    this.xClose = xClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root; parent only provides layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_room_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is blooming_layout, close, title, x_close. id is updated before each lookup
    // so a break reports the right view.
    missingId: {
      id = R.id.blooming_layout;
      BloomingLayout bloomingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloomingLayout == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.x_close;
      ImageView xClose = ViewBindings.findChildViewById(rootView, id);
      if (xClose == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout.
      return new FragmentRoomSelectBinding((RelativeLayout) rootView, bloomingLayout, close, title,
          xClose);
    }
    // id here is the first id whose lookup returned null, for example R.id.title when
    // blooming_layout and close were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
