/*
 * Ties the activity_onstite_service layout to typed fields. inflate builds the view tree, and bind
 * looks up seven views by id and only then calls the private constructor. The fields cover a send
 * button, an ItemViewManager under id container, two check boxes and three text inputs, all final
 * once set. A caller gets either every field non-null or an exception, never a partly filled
 * binding.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

/** View binding of layout activity_onstite_service: one field per view id the screen uses. */
public final class ActivityOnstiteServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendRequest;

  /**
   * The findChildViewById result is assigned to this ItemViewManager type. If a different view
   * class sits under this id, bind fails with ClassCastException.
   */
  @NonNull
  public final ItemViewManager container;

  @NonNull
  public final CheckBox emailToggle;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final CheckBox phoneToggle;

  private ActivityOnstiteServiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendRequest, @NonNull ItemViewManager container, @NonNull CheckBox emailToggle, @NonNull EditText etDescription, @NonNull EditText etEmail, @NonNull EditText etPhone, @NonNull CheckBox phoneToggle) {
    this.rootView = rootView;
    this.btnSendRequest = btnSendRequest;
    this.container = container;
    this.emailToggle = emailToggle;
    this.etDescription = etDescription;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.phoneToggle = phoneToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnstiteServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent. The result is not attached, so the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnstiteServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the layout root passed to bind. A supplied parent is
    // still used to resolve the root's layout params.
    View root = inflater.inflate(R.layout.activity_onstite_service, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnstiteServiceBinding bind(@NonNull View rootView) {
    int id;
    // If et_email is missing, the lookups for btn_send_request, container, email_toggle and
    // et_description succeed and id becomes R.id.et_email. The break then skips et_phone and
    // phone_toggle, and the exception reports et_email.
    missingId: {
      id = R.id.btn_send_request;
      Button btnSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.container;
      ItemViewManager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_toggle;
      CheckBox emailToggle = ViewBindings.findChildViewById(rootView, id);
      if (emailToggle == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.phone_toggle;
      CheckBox phoneToggle = ViewBindings.findChildViewById(rootView, id);
      if (phoneToggle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityOnstiteServiceBinding((LinearLayout) rootView, btnSendRequest, container, emailToggle, etDescription, etEmail, etPhone, phoneToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name, such as package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
