/*
 * Binds the line layout, whose root is a plain View with no child ids to look up. inflate creates
 * it and bind wraps whatever View it is given. getRoot() then returns that same view.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivilia.e_tech.R;

/** View binding of layout line: one field per view id the screen uses. */
public final class LineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment uses addView instead of the inflater, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; the only failure is a null root, reported
    // as a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LineBinding(rootView);
  }
}
