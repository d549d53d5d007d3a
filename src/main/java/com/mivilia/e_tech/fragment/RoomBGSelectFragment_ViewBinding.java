/*
 * Attaches debounced click handlers for a RoomBGSelectFragment's take-a-picture,
 * choose-from-gallery and restore buttons, each calling a no-argument method on the fragment. No
 * fragment fields are assigned, so unbind only detaches the three listeners and drops the
 * references.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class RoomBGSelectFragment_ViewBinding implements Unbinder {
  private RoomBGSelectFragment target;

  private View takePictureView;

  private View chooseFromGalleryView;

  private View restoreView;

  public RoomBGSelectFragment_ViewBinding(final RoomBGSelectFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that findRequiredView throws when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.btn_take_a_picture, "method 'takePicture'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_from_gallery, "method 'chooseFromGallery'");
    chooseFromGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFromGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'restore'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
      }
    });
  }

  @Override
  public void unbind() {
    // No fragment fields need nulling, so target is cleared directly without a local copy; a
    // second unbind still finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    takePictureView.setOnClickListener(null);
    takePictureView = null;
    chooseFromGalleryView.setOnClickListener(null);
    chooseFromGalleryView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
  }
}
