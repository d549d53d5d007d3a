/*
 * Holds typed references to the seven required child views of the fragment_scene_select layout.
 * These are the container, myScenes and publicScenes LinearLayouts, the icon, and the close, label
 * and title TextViews. inflate inflates the layout and hands its root to bind. bind resolves every
 * child once, so callers never see a null field, and otherwise throws naming the missing view.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class FragmentSceneSelectBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind obtains it by casting the root it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout myScenes;

  @NonNull
  public final LinearLayout publicScenes;

  @NonNull
  public final TextView title;

  private FragmentSceneSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
      @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull LinearLayout myScenes, @NonNull LinearLayout publicScenes, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.myScenes = myScenes;
    this.publicScenes = publicScenes;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives the layout's own root; the caller's parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_scene_select, parent, false);
    // parent is required when this is true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order, and the first that returns null breaks out, leaving id set to
    // that view's id. Example: with label missing, close, container and icon are found, and id
    // ends as R.id.label.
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.my_scenes;
      LinearLayout myScenes = ViewBindings.findChildViewById(rootView, id);
      if (myScenes == null) {
        break missingId;
      }

      id = R.id.public_scenes;
      LinearLayout publicScenes = ViewBindings.findChildViewById(rootView, id);
      if (publicScenes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child was found; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new FragmentSceneSelectBinding((RelativeLayout) rootView, close, container, icon, label,
          myScenes, publicScenes, title);
    }
    // The id is turned into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
