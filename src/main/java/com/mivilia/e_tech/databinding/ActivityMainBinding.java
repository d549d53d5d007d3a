/*
 * Holds the views of the activity_main layout. inflate creates the view tree and hands its root to
 * bind, which finds seven views by id in a fixed order and passes them to the private constructor.
 * The bound views are two buttons, a ViewPager2, a progress bar, two layout blocks and a text
 * view, all exposed as final public fields. Nothing is cached between instances, so each bind call
 * searches the tree again.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivilia.e_tech.R;

/** View binding of layout activity_main: one field per view id the screen uses. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDeny;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progress;

  /**
   * Bound as a ConstraintLayout under id ready_block. Its own children get no fields in this
   * class.
   */
  @NonNull
  public final ConstraintLayout readyBlock;

  @NonNull
  public final TextView tipReadTos;

  @NonNull
  public final LinearLayout welcomeBlock;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree, @NonNull Button btnDeny, @NonNull ViewPager2 pager, @NonNull ProgressBar progress, @NonNull ConstraintLayout readyBlock, @NonNull TextView tipReadTos, @NonNull LinearLayout welcomeBlock) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDeny = btnDeny;
    this.pager = pager;
    this.progress = progress;
    this.readyBlock = readyBlock;
    this.tipReadTos = tipReadTos;
    this.welcomeBlock = welcomeBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent. The layout_* attributes on the root element are
    // ignored because there is no parent to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root, which bind expects. The
    // caller's flag is honoured by the addView call below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the label skips the constructor and leaves id holding the last id tried. If
    // only progress is missing, btn_agree, btn_deny and pager are found, then id equals
    // R.id.progress and the exception names it.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_deny;
      Button btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ready_block;
      ConstraintLayout readyBlock = ViewBindings.findChildViewById(rootView, id);
      if (readyBlock == null) {
        break missingId;
      }

      id = R.id.tip_read_tos;
      TextView tipReadTos = ViewBindings.findChildViewById(rootView, id);
      if (tipReadTos == null) {
        break missingId;
      }

      id = R.id.welcome_block;
      LinearLayout welcomeBlock = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBlock == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, btnAgree, btnDeny, pager, progress, readyBlock, tipReadTos, welcomeBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
