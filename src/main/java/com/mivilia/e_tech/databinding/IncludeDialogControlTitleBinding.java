/*
 * Holds the views of a dialog title bar layout: a right-hand image, the title text and the x
 * image. All three are found by id under a RelativeLayout root, which is also exposed as
 * toolbarDialog. Both inflate overloads end in bind, which either returns a binding with every
 * field set or throws a NullPointerException naming the first missing id.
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

public final class IncludeDialogControlTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogRightButton;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Same object as rootView, taken by a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout toolbarDialog;

  @NonNull
  public final ImageView x;

  private IncludeDialogControlTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogRightButton, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout toolbarDialog, @NonNull ImageView x) {
    this.rootView = rootView;
    this.dialogRightButton = dialogRightButton;
    this.dialogTitle = dialogTitle;
    this.toolbarDialog = toolbarDialog;
    this.x = x;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDialogControlTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDialogControlTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true, parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.include_dialog_control_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDialogControlTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run dialog_right_button, then dialog_title, then x. id is updated before each one,
    // so a failure reports the first absent view; for example, it names x when only that view is
    // missing.
    missingId: {
      id = R.id.dialog_right_button;
      ImageView dialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast between lookups; this leaves id untouched, so it cannot
      // change which name an error reports.
      RelativeLayout toolbarDialog = (RelativeLayout) rootView;

      id = R.id.x;
      ImageView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      return new IncludeDialogControlTitleBinding((RelativeLayout) rootView, dialogRightButton,
          dialogTitle, toolbarDialog, x);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
