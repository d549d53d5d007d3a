/*
 * Gives typed access to the views of the activity_scan_qr layout: a text view, the frame that
 * hosts the QR reader and a plain View called red line. inflate builds the tree and passes it on
 * to bind, which resolves the three ids in turn and throws on the first one it cannot find. When a
 * caller passes a parent and asks for attachment, the root is added to that parent before binding.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/** View binding of layout activity_scan_qr: one field per view id the screen uses. */
public final class ActivityScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnScanFromPhoto;

  @NonNull
  public final FrameLayout qrCodeReaderFrame;

  /**
   * Typed as plain View, so the layout may use any view class for this id without the lookup's
   * generic cast failing.
   */
  @NonNull
  public final View redLine;

  private ActivityScanQrBinding(@NonNull LinearLayout rootView, @NonNull TextView btnScanFromPhoto, @NonNull FrameLayout qrCodeReaderFrame, @NonNull View redLine) {
    this.rootView = rootView;
    this.btnScanFromPhoto = btnScanFromPhoto;
    this.qrCodeReaderFrame = qrCodeReaderFrame;
    this.redLine = redLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_scan_from_photo;
      TextView btnScanFromPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnScanFromPhoto == null) {
        break missingId;
      }

      id = R.id.qr_code_reader_frame;
      FrameLayout qrCodeReaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeReaderFrame == null) {
        break missingId;
      }

      id = R.id.red_line;
      View redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      return new ActivityScanQrBinding((LinearLayout) rootView, btnScanFromPhoto, qrCodeReaderFrame, redLine);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // names the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
