/*
 * Dialog that renders a QR code for the content passed in its arguments and lets the user share
 * that image through WeChat or an Android send intent. Arguments are read in onCreate, the bitmap
 * is drawn in onActivityCreated, and both share paths use that bitmap field. The send path first
 * checks the storage write permission. If it is missing, the dialog waits for the permission
 * callback before writing a temporary JPEG.
 */
package com.mivilia.e_tech.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.utils.FileUtils;
import com.mivilia.e_tech.databinding.FragmentQrCodeBinding;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

public class QRCodeFragment extends DialogFragment {

    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 0;

    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_ROLE = "extra_role";

    private FragmentQrCodeBinding binding;

    private Bitmap bitmap;
    private String content;
    private String role;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Layer);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.content = bundle.getString(EXTRA_CONTENT);
            this.role = bundle.getString(EXTRA_ROLE);
        }
    }

    /**
     * Content and role travel in the arguments Bundle, so they come back when the fragment is
     * recreated.
     */
    public static QRCodeFragment newInstance(String content, String role) {
        QRCodeFragment fragment = new QRCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CONTENT, content);
        bundle.putString(EXTRA_ROLE, role);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentQrCodeBinding.inflate(inflater);
        binding.sendToWechat.setOnClickListener(v -> sendToWechat());
        binding.sendToSms.setOnClickListener(v -> sendToSMS());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding is already set here.
        showQRCode(content);
        // Only the role "guest" picks the guest tip; any other value picks the member tip.
        binding.tips.setText(getString(R.string.qr_code_tips,
                getString(role.equals("guest") ? R.string.qr_code_guest : R.string.qr_code_member)));
    }

    private void showQRCode(String content) {
        // 200 dp in pixels, for example 400 px at density 2.0; the QR matrix and the bitmap are
        // both this square size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size);
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // Copies each matrix cell to one pixel: set cells become black and the rest white.
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }
        // If encoding failed before any bitmap was made, the image view is left unchanged.
        if (this.bitmap != null) {
            binding.qrCode.setImageBitmap(bitmap);
        }
    }

    protected void sendToWechat() {
        // Sends the current bitmap as an image message through the WeChat SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction id is the type prefix followed by the current time in milliseconds.
        request.transaction = buildTransaction("img");
        request.message = msg;
        request.scene = SendMessageToWX.Req.WXSceneSession;//发送至好友对话
        api.sendReq(request);
    }

    protected void sendToSMS() {
        checkPermissionAndSendMMS();
    }

    private void sendMMS() {
        try {
            // Writes the bitmap to a uniquely named temp JPEG in the app's external Pictures
            // folder, then shares it through a FileProvider content URI under the authority of the
            // package name plus .fileprovider.
            File file = File.createTempFile("etech", ".jpg", getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            FileUtils.save(file, this.bitmap);

            Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            // sms_body pre-fills the message text for apps that read that extra.
            intent.putExtra("sms_body", "Scan this QR code with E-Tech Smart Home App");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/jpeg");
            startActivity(intent);
        } catch (IOException e) {
            // A failed write or URI lookup is only logged, and nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * A null type gives just the millisecond time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            // Only one permission is requested, so only one result is available
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A denial sends nothing and shows no message.
                sendMMS();
            }
        }
    }

    private void checkPermissionAndSendMMS() {
        // If the permission is not granted, it is requested and the send continues in
        // onRequestPermissionsResult; otherwise the image is sent at once.
        int permissionStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        } else {
            sendMMS();
        }
    }
}
