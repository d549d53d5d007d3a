/*
 * Binds the fragment_conflict_dialog layout: a RelativeLayout root with an ImageView, two
 * LinearLayouts, a TextView message and a Button. Both inflate overloads inflate the layout
 * detached, add it to the parent when asked, and call bind. bind looks up the five children in a
 * fixed order and throws a NullPointerException naming the first missing id. The private
 * constructor is reached only after every lookup succeeds, so each field is non-null.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class FragmentConflictDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final Button ok;

  private FragmentConflictDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull LinearLayout buttons, @NonNull LinearLayout container,
      @NonNull TextView dialogMessage, @NonNull Button ok) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttons = buttons;
    this.container = container;
    this.dialogMessage = dialogMessage;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params for the root. Attaching
    // is left to the check below, where a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_conflict_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConflictDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Lookups stop at the first miss, and id then holds that lookup's id. A view that exists with
    // the right id but a different class throws ClassCastException instead, because
    // findChildViewById's result is cast to each variable's type.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // If this lookup fails, id is R.id.dialog_message and the message ends with the full
      // resource name in the form package:id/dialog_message.
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new FragmentConflictDialogBinding((RelativeLayout) rootView, bg, buttons, container,
          dialogMessage, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
