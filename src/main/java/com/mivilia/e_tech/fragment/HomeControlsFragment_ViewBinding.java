/*
 * Binds the home controls screen: the scenes bar, network status text, rooms LinearLayout, banner
 * image and its ConstraintLayout container are looked up as required views of those types and
 * stored in the fragment. No click handlers are attached, so unbind only clears these five fields
 * and the target reference.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.ScenesBar;

public class HomeControlsFragment_ViewBinding implements Unbinder {
  private HomeControlsFragment target;

  public HomeControlsFragment_ViewBinding(HomeControlsFragment target, View source) {
    this.target = target;

    // Stored as a ScenesBar under the action_buttons id; castView fails if the view at that id is
    // another class.
    target.scenesBar = Utils.findRequiredViewAsType(source, R.id.action_buttons, "field 'scenesBar'", ScenesBar.class);
    target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.network_status, "field 'tvNetStatus'", TextView.class);
    target.llRooms = Utils.findRequiredViewAsType(source, R.id.rooms, "field 'llRooms'", LinearLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ivBanner'", ImageView.class);
    // The banner container must be a ConstraintLayout; any other class at banner_container throws
    // during binding.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeControlsFragment target = this.target;
    // A second unbind throws here instead of silently nulling already empty fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenesBar = null;
    target.tvNetStatus = null;
    target.llRooms = null;
    target.ivBanner = null;
    target.bannerContainer = null;
  }
}
