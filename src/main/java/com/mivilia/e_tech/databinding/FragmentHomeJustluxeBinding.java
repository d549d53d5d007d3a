/*
 * Binds the fragment_home_justluxe layout, a RelativeLayout root holding a birthday hint with its
 * close image, a ViewPager2 and a row of tabs. inflate creates the views and passes the root to
 * bind. bind resolves the four ids one after another and builds the binding only when all of them
 * are found. Callers then drive the pager and tabs through jlPager and jlTabs, and show or hide
 * birthdayHint, with birthdayX inside it, from this one object.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivilia.e_tech.R;

/** View binding of layout fragment_home_justluxe: one field per view id the screen uses. */
public final class FragmentHomeJustluxeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout birthdayHint;

  @NonNull
  public final ImageView birthdayX;

  @NonNull
  public final ViewPager2 jlPager;

  @NonNull
  public final LinearLayout jlTabs;

  private FragmentHomeJustluxeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout birthdayHint, @NonNull ImageView birthdayX, @NonNull ViewPager2 jlPager, @NonNull LinearLayout jlTabs) {
    this.rootView = rootView;
    this.birthdayHint = birthdayHint;
    this.birthdayX = birthdayX;
    this.jlPager = jlPager;
    this.jlTabs = jlTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeJustluxeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeJustluxeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so parent is used only for
    // layout parameters unless it is attached; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_justluxe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeJustluxeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit. Each lookup stores its id first, so a break leaves
    // id naming the first missing view in the order birthday_hint, birthday_x, jl_pager, jl_tabs.
    // If birthday_x and jl_tabs are both absent, only birthday_x is reported.
    missingId: {
      id = R.id.birthday_hint;
      FrameLayout birthdayHint = ViewBindings.findChildViewById(rootView, id);
      if (birthdayHint == null) {
        break missingId;
      }

      id = R.id.birthday_x;
      ImageView birthdayX = ViewBindings.findChildViewById(rootView, id);
      if (birthdayX == null) {
        break missingId;
      }

      id = R.id.jl_pager;
      ViewPager2 jlPager = ViewBindings.findChildViewById(rootView, id);
      if (jlPager == null) {
        break missingId;
      }

      id = R.id.jl_tabs;
      LinearLayout jlTabs = ViewBindings.findChildViewById(rootView, id);
      if (jlTabs == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeJustluxeBinding((RelativeLayout) rootView, birthdayHint, birthdayX, jlPager, jlTabs);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
