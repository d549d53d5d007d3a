/*
 * Routes clicks in a SceneSelectFragment. The public-scenes and my-scenes buttons both call
 * onSelect with the clicked View, so onSelect must tell them apart by that View. The container and
 * close views both call close. No fragment fields are bound, so unbind only removes the four
 * listeners.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class SceneSelectFragment_ViewBinding implements Unbinder {
  private SceneSelectFragment target;

  private View publicScenesView;

  private View myScenesView;

  private View containerView;

  private View closeView;

  public SceneSelectFragment_ViewBinding(final SceneSelectFragment target, View source) {
    this.target = target;

    View view;
    // Passing the View lets a single onSelect handle both scene lists; for example, tapping
    // my_scenes hands over the view whose id is R.id.my_scenes.
    view = Utils.findRequiredView(source, R.id.public_scenes, "method 'onSelect'");
    publicScenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_scenes, "method 'onSelect'");
    myScenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect(p0);
      }
    });
    // A click on the container view triggers close, exactly as the close button does.
    view = Utils.findRequiredView(source, R.id.container, "method 'close'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // target is checked and cleared before any listener is removed, so a second call throws before
    // it reaches the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    publicScenesView.setOnClickListener(null);
    publicScenesView = null;
    myScenesView.setOnClickListener(null);
    myScenesView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
