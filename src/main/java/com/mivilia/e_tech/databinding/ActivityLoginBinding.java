/*
 * Wraps the activity_login layout in one object. inflate builds the view tree from the layout, and
 * bind resolves eight child views by id before calling the private constructor. All fields are
 * final, so callers read the buttons, check box, phone and code inputs, spinner and text view
 * directly, with no further lookups. Construction is all-or-nothing: a single missing id makes
 * bind throw instead of returning a partial binding.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout activity_login: one field per view id the screen uses. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerPhonePrefix;

  @NonNull
  public final TextView tipReadTos;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetStarted, @NonNull Button btnSendCode, @NonNull CheckBox checkAgree, @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ScrollView scrollView, @NonNull Spinner spinnerPhonePrefix, @NonNull TextView tipReadTos) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.btnSendCode = btnSendCode;
    this.checkAgree = checkAgree;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.scrollView = scrollView;
    this.spinnerPhonePrefix = spinnerPhonePrefix;
    this.tipReadTos = tipReadTos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout_* attributes be resolved against
    // parent while still returning the root itself. With attach true, LayoutInflater would return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. id is reassigned before each one, so
    // after a break it names exactly the view that was missing. If et_code is absent, the three
    // earlier views are found, id equals R.id.et_code, and nothing after it is looked up.
    missingId: {
      id = R.id.btn_get_started;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.check_agree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_phone_prefix;
      Spinner spinnerPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhonePrefix == null) {
        break missingId;
      }

      id = R.id.tip_read_tos;
      TextView tipReadTos = ViewBindings.findChildViewById(rootView, id);
      if (tipReadTos == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView must be a LinearLayout or the cast
      // throws.
      return new ActivityLoginBinding((LinearLayout) rootView, btnGetStarted, btnSendCode, checkAgree, etCode, etPhone, scrollView, spinnerPhonePrefix, tipReadTos);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
