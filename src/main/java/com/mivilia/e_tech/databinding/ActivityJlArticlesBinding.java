/*
 * Turns the activity_jl_articles layout into a typed holder. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the RecyclerView and the SwipeRefreshLayout and
 * calls the private constructor only when both exist. Every field is final and set once, so a
 * built instance always holds both children and the LinearLayout root.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout activity_jl_articles: one field per view id the screen uses. */
public final class ActivityJlArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private ActivityJlArticlesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJlArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJlArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the return value is the new root rather than parent, which is what
    // bind needs. A given parent still supplies the layout params, and the attaching is done on
    // the next lines instead.
    View root = inflater.inflate(R.layout.activity_jl_articles, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJlArticlesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was not found,
    // so the error below names it. For example, if recyclerView is present but swiperefresh is
    // not, id is R.id.swiperefresh when the break happens.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityJlArticlesBinding((LinearLayout) rootView, recyclerView, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
