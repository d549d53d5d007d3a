/*
 * Gives typed access to the three Buttons of the fragment_room_bg_select layout,
 * btnChooseFromGallery, btnRestore and btnTakeAPicture, under a RelativeLayout root. Each inflate
 * overload inflates the layout and calls bind, which resolves all three buttons or throws.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

public final class FragmentRoomBgSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChooseFromGallery;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final Button btnTakeAPicture;

  private FragmentRoomBgSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChooseFromGallery, @NonNull Button btnRestore,
      @NonNull Button btnTakeAPicture) {
    this.rootView = rootView;
    this.btnChooseFromGallery = btnChooseFromGallery;
    this.btnRestore = btnRestore;
    this.btnTakeAPicture = btnTakeAPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned root is always its own top view; if
    // attachment is asked for, it happens next through addView.
    View root = inflater.inflate(R.layout.fragment_room_bg_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBgSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each button is searched for below rootView by id. A button that is not found ends the block
    // at once, with id recording which one.
    missingId: {
      id = R.id.btn_choose_from_gallery;
      Button btnChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_take_a_picture;
      Button btnTakeAPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeAPicture == null) {
        break missingId;
      }

      // Only reached when all three buttons exist; rootView must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new FragmentRoomBgSelectBinding((RelativeLayout) rootView, btnChooseFromGallery,
          btnRestore, btnTakeAPicture);
    }
    // Example: if btn_restore is missing, btn_choose_from_gallery was already found, id equals
    // R.id.btn_restore and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
