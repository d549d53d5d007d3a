/*
 * Binds the fragment_delete_confirm layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up the cancel and delete buttons by id and wraps them with the
 * root in one binding object. Callers attach click handlers to btnCancel and btnDelete and use
 * getRoot() as the screen's view. If either id is missing, bind throws instead of returning a
 * partial binding.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout fragment_delete_confirm: one field per view id the screen uses. */
public final class FragmentDeleteConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it as a LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  private FragmentDeleteConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnDelete) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView instead, so
    // parent only supplies layout parameters; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteConfirmBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the first id not found; with
    // only btn_cancel present, the message names btn_delete.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when both
      // buttons are found.
      return new FragmentDeleteConfirmBinding((LinearLayout) rootView, btnCancel, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
