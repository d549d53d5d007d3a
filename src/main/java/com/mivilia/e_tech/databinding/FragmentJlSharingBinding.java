/*
 * Binds the fragment_jl_sharing layout, a LinearLayout holding four TextViews: a cancel entry and
 * three share entries. inflate creates the views and passes the root to bind. bind fetches
 * btn_cancel, share_link, share_pyq and share_wx in that order and builds the binding only if all
 * four exist. In this layout btnCancel is a TextView, not a Button as in
 * FragmentDeleteConfirmBinding, although both use the id btn_cancel.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout fragment_jl_sharing: one field per view id the screen uses. */
public final class FragmentJlSharingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final TextView sharePyq;

  @NonNull
  public final TextView shareWx;

  private FragmentJlSharingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView shareLink, @NonNull TextView sharePyq, @NonNull TextView shareWx) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.shareLink = shareLink;
    this.sharePyq = sharePyq;
    this.shareWx = shareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJlSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJlSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView, so the inflater gets the parent only for layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jl_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJlSharingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first TextView that
    // could not be found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.share_pyq;
      TextView sharePyq = ViewBindings.findChildViewById(rootView, id);
      if (sharePyq == null) {
        break missingId;
      }

      id = R.id.share_wx;
      TextView shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentJlSharingBinding((LinearLayout) rootView, btnCancel, shareLink, sharePyq, shareWx);
    }
    // The numeric id is turned into its resource name, so the exception tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
