/*
 * Holds typed references to the views of the activity_user_access layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated tree straight to bind. bind looks
 * up each required child by id in a fixed order and builds the instance only when all seven are
 * found. The first absent id is turned into its resource name and reported in a
 * NullPointerException. The root must be a LinearLayout, because bind casts it without checking.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

public final class ActivityUserAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GeneralItemView btnAddFamilyMembers;

  @NonNull
  public final GeneralItemView btnAddGuest;

  @NonNull
  public final ItemViewManager familyMemberContainer;

  @NonNull
  public final ItemViewManager guestContainer;

  @NonNull
  public final GeneralItemView homeOwner;

  @NonNull
  public final TextView titleGuest;

  @NonNull
  public final TextView titleMember;

  private ActivityUserAccessBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralItemView btnAddFamilyMembers, @NonNull GeneralItemView btnAddGuest,
      @NonNull ItemViewManager familyMemberContainer, @NonNull ItemViewManager guestContainer,
      @NonNull GeneralItemView homeOwner, @NonNull TextView titleGuest,
      @NonNull TextView titleMember) {
    this.rootView = rootView;
    this.btnAddFamilyMembers = btnAddFamilyMembers;
    this.btnAddGuest = btnAddGuest;
    this.familyMemberContainer = familyMemberContainer;
    this.guestContainer = guestContainer;
    this.homeOwner = homeOwner;
    this.titleGuest = titleGuest;
    this.titleMember = titleMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_access, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that case needs a non-null parent or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a break leaves this block, id still names the view
    // that was not found. Views after that one are not checked.
    missingId: {
      id = R.id.btn_add_family_members;
      // findChildViewById searches the children of rootView and their subtrees, but not rootView
      // itself. It returns null when rootView is not a ViewGroup.
      GeneralItemView btnAddFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFamilyMembers == null) {
        break missingId;
      }

      id = R.id.btn_add_guest;
      GeneralItemView btnAddGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGuest == null) {
        break missingId;
      }

      id = R.id.family_member_container;
      ItemViewManager familyMemberContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberContainer == null) {
        break missingId;
      }

      id = R.id.guest_container;
      ItemViewManager guestContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestContainer == null) {
        break missingId;
      }

      id = R.id.home_owner;
      GeneralItemView homeOwner = ViewBindings.findChildViewById(rootView, id);
      if (homeOwner == null) {
        break missingId;
      }

      id = R.id.title_guest;
      TextView titleGuest = ViewBindings.findChildViewById(rootView, id);
      if (titleGuest == null) {
        break missingId;
      }

      id = R.id.title_member;
      TextView titleMember = ViewBindings.findChildViewById(rootView, id);
      if (titleMember == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ActivityUserAccessBinding((LinearLayout) rootView, btnAddFamilyMembers,
          btnAddGuest, familyMemberContainer, guestContainer, homeOwner, titleGuest, titleMember);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.mivilia.e_tech:id/btn_add_guest" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
