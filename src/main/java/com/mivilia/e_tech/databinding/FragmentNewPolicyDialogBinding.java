/*
 * Binds the fragment_new_policy_dialog layout, a LinearLayout holding negative and positive
 * buttons and an updatesDetail text. inflate creates the views and passes the root to bind. bind
 * resolves negative, positive and updates_detail in that order and returns a binding only when all
 * three are present. A caller fills updatesDetail and sets click handlers on the two buttons
 * through this object.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout fragment_new_policy_dialog: one field per view id the screen uses. */
public final class FragmentNewPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView updatesDetail;

  private FragmentNewPolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull Button negative, @NonNull Button positive, @NonNull TextView updatesDetail) {
    this.rootView = rootView;
    this.negative = negative;
    this.positive = positive;
    this.updatesDetail = updatesDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPolicyDialogBinding bind(@NonNull View rootView) {
    // Because id is updated before every lookup, the break path reports the first missing id. With
    // only negative present, it reports positive.
    int id;
    missingId: {
      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.updates_detail;
      TextView updatesDetail = ViewBindings.findChildViewById(rootView, id);
      if (updatesDetail == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FragmentNewPolicyDialogBinding((LinearLayout) rootView, negative, positive, updatesDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
