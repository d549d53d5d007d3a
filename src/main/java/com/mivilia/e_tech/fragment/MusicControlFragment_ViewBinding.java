/*
 * Wires a MusicControlFragment to its layout with ButterKnife. The constructor first lets
 * ControlFragment_ViewBinding bind the inherited views, then assigns the volume SeekBar, the rooms
 * LinearLayout and the SwitchBar to the fragment's fields. Pause, rewind and forward all call
 * musicControl with the clicked View, and mute and max both call musicControlVolume, so those
 * methods must tell the buttons apart by the View they receive. unbind undoes this, may run only
 * once, and ends by delegating to the parent binding.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.SwitchBar;

public class MusicControlFragment_ViewBinding extends ControlFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private MusicControlFragment target;

  /**
   * Kept only so unbind can detach this button's listener; the other View fields follow the same
   * pattern.
   */
  private View pauseView;

  private View rwdView;

  private View fwdView;

  private View muteView;

  private View maxView;

  public MusicControlFragment_ViewBinding(final MusicControlFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is absent from source, and the typed form also throws if
    // the view is not of the given class, so the layout must contain all of these views.
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", SeekBar.class);
    target.llRooms = Utils.findRequiredViewAsType(source, R.id.rooms, "field 'llRooms'", LinearLayout.class);
    target.switchBar = Utils.findRequiredViewAsType(source, R.id.switch_bar, "field 'switchBar'", SwitchBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pause, "method 'musicControl'");
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rwd, "method 'musicControl'");
    rwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwd, "method 'musicControl'");
    fwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mute, "method 'musicControlVolume'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicControlVolume(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.max, "method 'musicControlVolume'");
    maxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicControlVolume(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying into a local lets the binding drop its own reference first while still nulling the
    // fragment's fields; a second call finds null and throws.
    MusicControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volume = null;
    target.llRooms = null;
    target.switchBar = null;

    pauseView.setOnClickListener(null);
    pauseView = null;
    rwdView.setOnClickListener(null);
    rwdView = null;
    fwdView.setOnClickListener(null);
    fwdView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    maxView.setOnClickListener(null);
    maxView = null;

    // Runs last, so the parent clears the inherited bindings only after this class's own views are
    // released.
    super.unbind();
  }
}
