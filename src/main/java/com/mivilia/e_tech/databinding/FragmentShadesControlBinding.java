/*
 * Binds the fragment_shades_control layout, exposing three Buttons (close, open, stop), the
 * dialogTitle TextView and the ImageView x under a LinearLayout root. Both inflate overloads end
 * in bind, which finds all five views or throws naming the missing one.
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

public final class FragmentShadesControlBinding implements ViewBinding {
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

  private FragmentShadesControlBinding(@NonNull LinearLayout rootView, @NonNull Button close,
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
  public static FragmentShadesControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated with no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadesControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's root, which bind needs
    // as its starting point.
    View root = inflater.inflate(R.layout.fragment_shades_control, parent, false);
    // Attaching requires a non-null parent; if it is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadesControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go close, dialog_title, open, stop, x. id is set before each one, so after a break
    // it names the first view that findChildViewById could not find.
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

      // The root must be a LinearLayout or this cast throws.
      return new FragmentShadesControlBinding((LinearLayout) rootView, close, dialogTitle, open,
          stop, x);
    }
    // Example: if stop is absent, id is R.id.stop and the message reads Missing required view with
    // ID: followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
