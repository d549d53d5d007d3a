/*
 * Maps the activity_privacy_mode layout onto a button and two GeneralItemView widgets. inflate
 * creates the view tree and hands its root to bind. bind resolves the three ids in order and
 * builds the binding only if all are present; otherwise it throws with the name of the first
 * missing id.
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
import com.mivilia.e_tech.widget.GeneralItemView;

/** View binding of layout activity_privacy_mode: one field per view id the screen uses. */
public final class ActivityPrivacyModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrivacyMode;

  /**
   * Both GeneralItemView fields have the same class and differ only by id. If the two ids were
   * swapped in the layout, bind would still succeed with the fields reversed.
   */
  @NonNull
  public final GeneralItemView givCurHome;

  @NonNull
  public final GeneralItemView givPrivacyMode;

  private ActivityPrivacyModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrivacyMode, @NonNull GeneralItemView givCurHome, @NonNull GeneralItemView givPrivacyMode) {
    this.rootView = rootView;
    this.btnPrivacyMode = btnPrivacyMode;
    this.givCurHome = givCurHome;
    this.givPrivacyMode = givPrivacyMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the root that bind expects. attachToParent true with
    // a null parent would then fail at addView.
    View root = inflater.inflate(R.layout.activity_privacy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyModeBinding bind(@NonNull View rootView) {
    int id;
    // If giv_cur_home is missing, btn_privacy_mode is found first, id becomes R.id.giv_cur_home,
    // and the break skips the giv_privacy_mode lookup.
    missingId: {
      id = R.id.btn_privacy_mode;
      Button btnPrivacyMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyMode == null) {
        break missingId;
      }

      id = R.id.giv_cur_home;
      GeneralItemView givCurHome = ViewBindings.findChildViewById(rootView, id);
      if (givCurHome == null) {
        break missingId;
      }

      id = R.id.giv_privacy_mode;
      GeneralItemView givPrivacyMode = ViewBindings.findChildViewById(rootView, id);
      if (givPrivacyMode == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for a root of any other type.
      return new ActivityPrivacyModeBinding((LinearLayout) rootView, btnPrivacyMode, givCurHome, givPrivacyMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
