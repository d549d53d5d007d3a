/*
 * Binds LinkHomeActivity's scanner views, which are the scanner, its frame and the red line. It
 * wires the scan-from-photo button to scanFromPhoto and the skip button to skipToDemoHouse, both
 * through debounced listeners. unbind nulls the four activity fields, detaches both listeners and
 * then calls the superclass unbind.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class LinkHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LinkHomeActivity target;

  private View scanFromPhoto;

  private View skipToDemo;

  public LinkHomeActivity_ViewBinding(LinkHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkHomeActivity_ViewBinding(final LinkHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // scanner and redLine are bound as plain Views with no type check, while the frame must be a
    // FrameLayout.
    target.scanner = Utils.findRequiredView(source, R.id.qr_code_scanner, "field 'scanner'");
    target.frame = Utils.findRequiredViewAsType(source, R.id.qr_code_reader_frame, "field 'frame'", FrameLayout.class);
    target.redLine = Utils.findRequiredView(source, R.id.red_line, "field 'redLine'");
    // The photo button is both the tvScanPhoto field, which castView requires to be a TextView,
    // and the click target for scanFromPhoto.
    view = Utils.findRequiredView(source, R.id.btn_scan_from_photo, "field 'tvScanPhoto' and method 'scanFromPhoto'");
    target.tvScanPhoto = Utils.castView(view, R.id.btn_scan_from_photo, "field 'tvScanPhoto'", TextView.class);
    scanFromPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanFromPhoto();
      }
    });
    // The skip button is kept only in this binding, so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_skip_to_demo, "method 'skipToDemoHouse'");
    skipToDemo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToDemoHouse();
      }
    });
  }

  @Override
  public void unbind() {
    LinkHomeActivity target = this.target;
    // The guard rejects a second unbind before fields or listeners are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanner = null;
    target.frame = null;
    target.redLine = null;
    target.tvScanPhoto = null;

    // Removing the listeners drops their captured activity reference.
    scanFromPhoto.setOnClickListener(null);
    scanFromPhoto = null;
    skipToDemo.setOnClickListener(null);
    skipToDemo = null;

    super.unbind();
  }
}
