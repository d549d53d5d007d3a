/*
 * Binds a dialog layout with a RelativeLayout root. It holds references to a background image, an
 * OK button, a buttons row, a content container, a title and a link text. inflate inflates the
 * layout and passes the root to bind. bind finds the six children by id in that order and throws
 * NullPointerException naming the first one that is absent. Otherwise it builds an instance whose
 * references stay final.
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

public final class FragmentMaxShowInWidgetsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike a bg field taken from the root, this bg is an ImageView child that bind finds by its
   * own id.
   */
  @NonNull
  public final ImageView bg;

  @NonNull
  public final Button btnOk;

  /**
   * Bound separately from btnOk; neither reference shows whether the button sits inside this row.
   */
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A TextView found by link_goto_scenes_in_widget; bind only requires it to exist and sets up no
   * click handling.
   */
  @NonNull
  public final TextView linkGotoScenesInWidget;

  private FragmentMaxShowInWidgetsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg, @NonNull Button btnOk, @NonNull LinearLayout buttons,
      @NonNull LinearLayout container, @NonNull TextView dialogTitle,
      @NonNull TextView linkGotoScenesInWidget) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnOk = btnOk;
    this.buttons = buttons;
    this.container = container;
    this.dialogTitle = dialogTitle;
    this.linkGotoScenesInWidget = linkGotoScenesInWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaxShowInWidgetsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaxShowInWidgetsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to parent only when attachToParent is
    // true. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_max_show_in_widgets_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaxShowInWidgetsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.link_goto_scenes_in_widget;
      TextView linkGotoScenesInWidget = ViewBindings.findChildViewById(rootView, id);
      if (linkGotoScenesInWidget == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; casting the root requires it to be a
      // RelativeLayout.
      return new FragmentMaxShowInWidgetsDialogBinding((RelativeLayout) rootView, bg, btnOk,
          buttons, container, dialogTitle, linkGotoScenesInWidget);
    }
    // Runs only after a break; converts the failing id to its resource name and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
