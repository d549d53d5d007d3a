/*
 * Exposes the views of the activity_remote_service layout as final fields. inflate builds the view
 * tree, and bind finds nine views by id, in alphabetical order of id, before calling the private
 * constructor. The bound views are the contact inputs with their check boxes, an ItemViewManager,
 * a pay button, a scroll view, a LinearLayout under shopping_item_container and a text view under
 * total. Views inside these containers get no fields of their own.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ItemViewManager;

/** View binding of layout activity_remote_service: one field per view id the screen uses. */
public final class ActivityRemoteServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox emailToggle;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ItemViewManager ivmPayment;

  @NonNull
  public final Button payNow;

  @NonNull
  public final CheckBox phoneToggle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout shoppingItemContainer;

  @NonNull
  public final TextView total;

  private ActivityRemoteServiceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox emailToggle, @NonNull EditText etEmail, @NonNull EditText etPhone, @NonNull ItemViewManager ivmPayment, @NonNull Button payNow, @NonNull CheckBox phoneToggle, @NonNull ScrollView scrollView, @NonNull LinearLayout shoppingItemContainer, @NonNull TextView total) {
    this.rootView = rootView;
    this.emailToggle = emailToggle;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.ivmPayment = ivmPayment;
    this.payNow = payNow;
    this.phoneToggle = phoneToggle;
    this.scrollView = scrollView;
    this.shoppingItemContainer = shoppingItemContainer;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRemoteServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied and the result is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the layout root rather than parent. A given parent still
    // resolves the layout params.
    View root = inflater.inflate(R.layout.activity_remote_service, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteServiceBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in sequence, and each reassigns id before searching, so a break leaves id
    // on the failing one. For example, with pay_now absent, four views are found, id becomes
    // R.id.pay_now, and phone_toggle, scrollView, shopping_item_container and total are never
    // searched.
    missingId: {
      id = R.id.email_toggle;
      CheckBox emailToggle = ViewBindings.findChildViewById(rootView, id);
      if (emailToggle == null) {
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

      id = R.id.ivm_payment;
      ItemViewManager ivmPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivmPayment == null) {
        break missingId;
      }

      id = R.id.pay_now;
      Button payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.phone_toggle;
      CheckBox phoneToggle = ViewBindings.findChildViewById(rootView, id);
      if (phoneToggle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shopping_item_container;
      LinearLayout shoppingItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (shoppingItemContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only after all nine views were found. The cast requires rootView to be a
      // LinearLayout.
      return new ActivityRemoteServiceBinding((LinearLayout) rootView, emailToggle, etEmail, etPhone, ivmPayment, payNow, phoneToggle, scrollView, shoppingItemContainer, total);
    }
    // getResourceName turns the int id into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
