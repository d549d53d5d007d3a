/*
 * Binds ScanQRActivity's scanner view, reader frame, red line and scan-from-photo button, and
 * sends button taps to scanFromPhoto. The button view is looked up once, cast to TextView for the
 * tvScanPhoto field and also stored in view7f0900c8 so unbind can remove its listener.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class ScanQRActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanQRActivity target;

  private View view7f0900c8;

  public ScanQRActivity_ViewBinding(ScanQRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQRActivity_ViewBinding(final ScanQRActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // scanner and redLine are bound as plain Views with no cast, so any view type in the layout is
    // accepted for them.
    target.scanner = Utils.findRequiredView(source, R.id.qr_code_scanner, "field 'scanner'");
    target.frame = Utils.findRequiredViewAsType(source, R.id.qr_code_reader_frame, "field 'frame'", FrameLayout.class);
    target.redLine = Utils.findRequiredView(source, R.id.red_line, "field 'redLine'");
    view = Utils.findRequiredView(source, R.id.btn_scan_from_photo, "field 'tvScanPhoto' and method 'scanFromPhoto'");
    // castView throws IllegalStateException naming tvScanPhoto if the layout's view at this id is
    // not a TextView.
    target.tvScanPhoto = Utils.castView(view, R.id.btn_scan_from_photo, "field 'tvScanPhoto'", TextView.class);
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanFromPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    ScanQRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanner = null;
    target.frame = null;
    target.redLine = null;
    target.tvScanPhoto = null;

    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;

    super.unbind();
  }
}
