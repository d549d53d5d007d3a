/*
 * Holds direct references to the views of the TV control layout, so callers can reach them without
 * repeated lookups. Both inflate overloads lead into bind. bind looks up eighteen views by id
 * beneath a LinearLayout root and passes them all to the private constructor, so an instance
 * exists only when every one of them was found. If a lookup fails, bind throws a
 * NullPointerException naming the first missing id in lookup order rather than returning a partial
 * object. The fields are final and set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.DirectionButtons;
import com.mivilia.e_tech.widget.PlusMinusButtons;

public final class FragmentTvControlBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; its LinearLayout type relies on bind
   * having cast the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * bind assigns this to a PlusMinusButtons variable, so the layout element with this id must be
   * that class or a subclass, or the assignment throws ClassCastException; the same holds for
   * volume and for directions with DirectionButtons.
   */
  @NonNull
  public final PlusMinusButtons chanel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final DirectionButtons directions;

  @NonNull
  public final GridLayout numberPad;

  @NonNull
  public final Button power;

  @NonNull
  public final Button source;

  @NonNull
  public final PlusMinusButtons volume;

  @NonNull
  public final ImageView x;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private FragmentTvControlBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull PlusMinusButtons chanel, @NonNull TextView dialogTitle,
      @NonNull DirectionButtons directions, @NonNull GridLayout numberPad, @NonNull Button power,
      @NonNull Button source, @NonNull PlusMinusButtons volume, @NonNull ImageView x) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.chanel = chanel;
    this.dialogTitle = dialogTitle;
    this.directions = directions;
    this.numberPad = numberPad;
    this.power = power;
    this.source = source;
    this.volume = volume;
    this.x = x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters from.
   */
  @NonNull
  public static FragmentTvControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters that suit it.
    // attachToRoot stays false and attaching is done below by hand, so inflate returns the
    // layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_tv_control, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id before its lookup, so when a break leaves this block, id still holds
    // the view that was not found. For example, if btn_3 is absent, the first three lookups
    // succeed, the fourth breaks, and the message names btn_3.
    missingId: {
      id = R.id.btn_0;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null rather
      // than throwing when the id is absent.
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.chanel;
      PlusMinusButtons chanel = ViewBindings.findChildViewById(rootView, id);
      if (chanel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.directions;
      DirectionButtons directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.number_pad;
      GridLayout numberPad = ViewBindings.findChildViewById(rootView, id);
      if (numberPad == null) {
        break missingId;
      }

      id = R.id.power;
      Button power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.source;
      Button source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.volume;
      PlusMinusButtons volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; this cast is where a root of another
      // class fails with ClassCastException.
      return new FragmentTvControlBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, chanel, dialogTitle, directions, numberPad, power, source,
          volume, x);
    }
    // Turns the numeric id left by the failed lookup into its full resource name (package, type
    // and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails here instead of returning an object with null fields, which keeps the non-null
    // promise of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
