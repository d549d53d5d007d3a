/*
 * Connects a QRCodeFragment to its layout. The QR-code ImageView and the tips TextView become
 * fragment fields, and the two share buttons call sendToWechat and sendToSMS through debounced
 * listeners. unbind clears the fields and listeners once; a repeat call throws
 * IllegalStateException.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
  private QRCodeFragment target;

  /**
   * The button references are kept only so unbind can remove their listeners.
   */
  private View sendToWechatView;

  private View sendToSmsView;

  public QRCodeFragment_ViewBinding(final QRCodeFragment target, View source) {
    this.target = target;

    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'ivQRCode'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tvTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_to_wechat, "method 'sendToWechat'");
    sendToWechatView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers one
    // share action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendToWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_to_sms, "method 'sendToSMS'");
    sendToSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendToSMS();
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCode = null;
    target.tvTips = null;

    sendToWechatView.setOnClickListener(null);
    sendToWechatView = null;
    sendToSmsView.setOnClickListener(null);
    sendToSmsView = null;
  }
}
