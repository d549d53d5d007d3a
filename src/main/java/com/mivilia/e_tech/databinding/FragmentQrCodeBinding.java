/*
 * Exposes the six required child views of the fragment_qr_code layout as final fields: the qrCode
 * ImageView, the qrCodeBlock LinearLayout and four TextViews. inflate turns the layout into views
 * and delegates to bind. bind finds each child under the root or throws, naming the first absent
 * one.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivilia.e_tech.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance, which is what
 * guarantees the NonNull fields.
 */
public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout qrCodeBlock;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView sendToSms;

  @NonNull
  public final TextView sendToWechat;

  @NonNull
  public final TextView tips;

  private FragmentQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qrCode,
      @NonNull LinearLayout qrCodeBlock, @NonNull TextView sendText, @NonNull TextView sendToSms,
      @NonNull TextView sendToWechat, @NonNull TextView tips) {
    this.rootView = rootView;
    this.qrCode = qrCode;
    this.qrCodeBlock = qrCodeBlock;
    this.sendText = sendText;
    this.sendToSms = sendToSms;
    this.sendToWechat = sendToWechat;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the attachToParent flag alone decides whether the root is added
    // to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: qr_code, qr_code_block, send_text, send_to_sms,
    // send_to_wechat, tips. The first that returns null breaks out with id still set to it.
    missingId: {
      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_block;
      LinearLayout qrCodeBlock = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBlock == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.send_to_sms;
      TextView sendToSms = ViewBindings.findChildViewById(rootView, id);
      if (sendToSms == null) {
        break missingId;
      }

      id = R.id.send_to_wechat;
      TextView sendToWechat = ViewBindings.findChildViewById(rootView, id);
      if (sendToWechat == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails at this cast.
      return new FragmentQrCodeBinding((RelativeLayout) rootView, qrCode, qrCodeBlock, sendText,
          sendToSms, sendToWechat, tips);
    }
    // getResourceName turns the int id into a readable name; it throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
