/*
 * Holds the seven required views of the fragment_blinds_control layout in final fields under a
 * LinearLayout root: five Buttons, a TextView and an ImageView. The two inflate methods create the
 * tree and feed its root into bind, and bind can also be called directly on an existing tree. bind
 * checks each id in order against the root's children. It throws a NullPointerException naming the
 * first absent id rather than returning a partial binding.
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

public final class FragmentBlindsControlBinding implements ViewBinding {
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
  public final Button tiltDown;

  @NonNull
  public final Button tiltUp;

  @NonNull
  public final ImageView x;

  private FragmentBlindsControlBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull TextView dialogTitle, @NonNull Button open, @NonNull Button stop,
      @NonNull Button tiltDown, @NonNull Button tiltUp, @NonNull ImageView x) {
    this.rootView = rootView;
    this.close = close;
    this.dialogTitle = dialogTitle;
    this.open = open;
    this.stop = stop;
    this.tiltDown = tiltDown;
    this.tiltUp = tiltUp;
    this.x = x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlindsControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlindsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value even when a parent is given; the
    // parent is then used only for layout params.
    View root = inflater.inflate(R.layout.fragment_blinds_control, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlindsControlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip construction. id is set just before each
    // lookup, so it names the view at fault.
    missingId: {
      id = R.id.close;
      // Searches the children of rootView and their subtrees and returns the first view with this
      // id. It returns null if there is none or if rootView is not a ViewGroup.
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

      id = R.id.tilt_down;
      Button tiltDown = ViewBindings.findChildViewById(rootView, id);
      if (tiltDown == null) {
        break missingId;
      }

      id = R.id.tilt_up;
      Button tiltUp = ViewBindings.findChildViewById(rootView, id);
      if (tiltUp == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new FragmentBlindsControlBinding((LinearLayout) rootView, close, dialogTitle, open,
          stop, tiltDown, tiltUp, x);
    }
    // Resolves the failing id into its full resource name for the message, for example
    // R.id.tilt_up when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
