/*
 * Binds five permission switch images into the activity: phone, camera, gallery, microphone and
 * location. A click on any of them goes to the single handler onSwitch, which receives the clicked
 * view. The constructor looks up each switch, casts it to ImageView, stores it, attaches its own
 * debounced listener and keeps the view in a binding field. unbind clears the five activity
 * fields, detaches the five listeners and then calls the superclass.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class PermissionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PermissionsActivity target;

  private View view2131296662;

  private View view2131296530;

  private View view2131296583;

  private View view2131296614;

  private View view2131296609;

  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionsActivity_ViewBinding(final PermissionsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each switch is found as a View and then cast, so one lookup both fills the field and
    // receives the listener; a view that is not an ImageView makes castView throw.
    view = Utils.findRequiredView(source, R.id.phone_switch, "field 'switchPhone' and method 'onSwitch'");
    target.switchPhone = Utils.castView(view, R.id.phone_switch, "field 'switchPhone'", ImageView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onSwitch tell the switches apart, since all five listeners call the same
        // method; for a tap on camera_switch, v is the same object stored in switchCamera.
        target.onSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_switch, "field 'switchCamera' and method 'onSwitch'");
    target.switchCamera = Utils.castView(view, R.id.camera_switch, "field 'switchCamera'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_switch, "field 'switchGallery' and method 'onSwitch'");
    target.switchGallery = Utils.castView(view, R.id.gallery_switch, "field 'switchGallery'", ImageView.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.microphone_switch, "field 'switchMicrophone' and method 'onSwitch'");
    target.switchMicrophone = Utils.castView(view, R.id.microphone_switch, "field 'switchMicrophone'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_switch, "field 'switchLocation' and method 'onSwitch'");
    target.switchLocation = Utils.castView(view, R.id.location_switch, "field 'switchLocation'", ImageView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitch(v);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind sees null and throws IllegalStateException, instead of
    // calling setOnClickListener on view fields that were already set to null.
    this.target = null;

    target.switchPhone = null;
    target.switchCamera = null;
    target.switchGallery = null;
    target.switchMicrophone = null;
    target.switchLocation = null;

    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;

    super.unbind();
  }
}
