/*
 * Gives an activity typed access to the OK button and the two text views of the
 * activity_request_sent layout. Both inflate overloads build the view tree and then hand it to
 * bind, while bind alone can wrap a tree built elsewhere. bind looks the three ids up in a fixed
 * order and constructs the object only when all of them are present, so every public field is
 * non-null for any instance. The private constructor leaves bind as the only way to get an
 * instance.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout activity_request_sent: one field per view id the screen uses. */
public final class ActivityRequestSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView msgTitle;

  private ActivityRequestSentBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk, @NonNull TextView message, @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.message = message;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. attachToRoot
    // stays false so the call returns the layout's own root, which bind must receive, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_request_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestSentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      return new ActivityRequestSentBinding((LinearLayout) rootView, btnOk, message, msgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
