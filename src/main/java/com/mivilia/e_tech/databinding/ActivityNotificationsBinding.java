/*
 * Binds the activity_notifications layout, whose root is a RelativeLayout, to typed fields.
 * inflate produces the view tree, and bind resolves five ids before building the instance. Among
 * them are an ExpandableLayout from the net.cachapa library and the app's own Selector widget.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.Selector;
import net.cachapa.expandablelayout.ExpandableLayout;

/** View binding of layout activity_notifications: one field per view id the screen uses. */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLayout expand;

  @NonNull
  public final Selector homeSelector1;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View shade;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView, @NonNull ExpandableLayout expand, @NonNull Selector homeSelector1, @NonNull RecyclerView recyclerView, @NonNull View shade, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.expand = expand;
    this.homeSelector1 = homeSelector1;
    this.recyclerView = recyclerView;
    this.shade = shade;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so root is the layout's own root
    // view and not the parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups reassigns id first, and a null result jumps past the return so the
    // message below names that id. For example, if shade is missing, id is left at R.id.shade
    // after expand, home_selector_1 and recyclerView succeed.
    missingId: {
      id = R.id.expand;
      ExpandableLayout expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.home_selector_1;
      Selector homeSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (homeSelector1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shade;
      View shade = ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Cast to RelativeLayout, so binding a root of another type throws ClassCastException.
      return new ActivityNotificationsBinding((RelativeLayout) rootView, expand, homeSelector1, recyclerView, shade, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though no null was dereferenced. The message
    // carries the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
