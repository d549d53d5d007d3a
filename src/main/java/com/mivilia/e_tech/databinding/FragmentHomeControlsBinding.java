/*
 * Binds the home controls layout. inflate inflates the layout and hands the root to bind. bind
 * resolves the scenes bar, the banner image and its close button, the banner container, two
 * guidelines, the network status text and the rooms container, by id and in that order. The first
 * one that is absent ends the search and throws an exception carrying its resource name. If all
 * are found, the references go into the private constructor and stay final. The root has to be a
 * RelativeLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ScenesBar;

public final class FragmentHomeControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view at action_buttons must be the app's ScenesBar widget or a subclass of it; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScenesBar actionButtons;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView bannerClose;

  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * Guideline is a ConstraintLayout helper view. bind still treats it as a required child, so
   * removing either guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineL;

  @NonNull
  public final Guideline guidelineR;

  @NonNull
  public final TextView networkStatus;

  /**
   * Only the LinearLayout at rooms is bound. Anything placed inside it has no reference here and
   * must be reached through this container.
   */
  @NonNull
  public final LinearLayout rooms;

  private FragmentHomeControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScenesBar actionButtons, @NonNull ImageView banner, @NonNull ImageView bannerClose,
      @NonNull ConstraintLayout bannerContainer, @NonNull Guideline guidelineL,
      @NonNull Guideline guidelineR, @NonNull TextView networkStatus, @NonNull LinearLayout rooms) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.banner = banner;
    this.bannerClose = bannerClose;
    this.bannerContainer = bannerContainer;
    this.guidelineL = guidelineL;
    this.guidelineR = guidelineR;
    this.networkStatus = networkStatus;
    this.rooms = rooms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that layout params come from parent without attaching.
    // Attaching happens through addView below. If attachToParent is true and parent is null, this
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeControlsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so leaving the block by break keeps the failing id for the
    // message after it.
    missingId: {
      id = R.id.action_buttons;
      ScenesBar actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_close;
      ImageView bannerClose = ViewBindings.findChildViewById(rootView, id);
      if (bannerClose == null) {
        break missingId;
      }

      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // These two ids use camel-case resource names, unlike the snake_case ids around them, and
      // the fields carry the same names.
      id = R.id.guidelineL;
      Guideline guidelineL = ViewBindings.findChildViewById(rootView, id);
      if (guidelineL == null) {
        break missingId;
      }

      id = R.id.guidelineR;
      Guideline guidelineR = ViewBindings.findChildViewById(rootView, id);
      if (guidelineR == null) {
        break missingId;
      }

      id = R.id.network_status;
      TextView networkStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkStatus == null) {
        break missingId;
      }

      id = R.id.rooms;
      LinearLayout rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      // Reached only when all eight children are present; the cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new FragmentHomeControlsBinding((RelativeLayout) rootView, actionButtons, banner,
          bannerClose, bannerContainer, guidelineL, guidelineR, networkStatus, rooms);
    }
    // Resolves the missing view's numeric id to its resource name and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
