/*
 * Binds the fragment_curtains_control layout: a LinearLayout root with three Buttons, close, open
 * and stop, a title TextView and an ImageView. The inflate overloads inflate the layout detached,
 * add it to the parent only on request, and pass the root to bind. bind looks up the five children
 * in a fixed order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class FragmentCurtainsControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button open;

  @NonNull
  public final Button stop;

  @NonNull
  public final ImageView x;

  private FragmentCurtainsControlBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView dialogTitle, @NonNull Button open, @NonNull Button stop,
      @NonNull ImageView x) {
    this.rootView = rootView;
    this.close = close;
    this.dialogTitle = dialogTitle;
    this.open = open;
    this.stop = stop;
    this.x = x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurtainsControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurtainsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is a separate step, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_curtains_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurtainsControlBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the lookup that
    // failed; later lookups never run. Each result is cast to its variable's type, and a view with
    // the right id but the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.open;
      Button open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.stop;
      Button stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentCurtainsControlBinding((LinearLayout) rootView, close, dialogTitle, open,
          stop, x);
    }
    // For example, with close, dialog_title and open present but stop absent, id is R.id.stop and
    // the message reads "Missing required view with ID: " followed by a name of the form
    // package:id/stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
