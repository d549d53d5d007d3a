/*
 * Dialog that shares a link to a WeChat chat or to WeChat Moments, or copies it to the clipboard.
 * newInstance stores the values as arguments, which onCreate reads into fields, and onCreate also
 * creates the IWXAPI. Each WeChat action loads the image through Picasso into a 150x150
 * center-cropped PNG byte array and, once loading succeeds, sends a webpage message with that
 * thumbnail. The dialog is dismissed right after the load starts, so the send runs later from the
 * Picasso callback.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.utils.Util;
import com.mivilia.e_tech.databinding.FragmentJlSharingBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;

public class JLSharingFragment extends DialogFragment {

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    private static final String TITLE = "extra_title";
    private static final String CONTENT = "extra_content";
    private static final String LINK = "extra_link";
    private static final String IMAGE = "extra_image";

    private String title;
    private String content;
    private String link;
    private String image;

    private FragmentJlSharingBinding binding;
    private IWXAPI wxApi;

    /**
     * Picasso holds its targets weakly, so this field keeps the callback alive until the image
     * arrives.
     */
    private Target mTarget;

    public JLSharingFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Layer);

        // Without arguments the fields stay null.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            content = getArguments().getString(CONTENT);
            link = getArguments().getString(LINK);
            image = getArguments().getString(IMAGE);
        }

        content = getString(R.string.wx_share_desc);

        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    }

    /**
     * Putting the values in arguments lets them survive recreation, since the fragment is then
     * rebuilt with the empty constructor.
     */
    public static JLSharingFragment newInstance(String title, String content, String link, String image) {

        JLSharingFragment fragment = new JLSharingFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        args.putString(LINK, link);
        args.putString(IMAGE, image);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentJlSharingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached here, after onCreateView has made the binding.
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.shareWx.setOnClickListener(v -> shareToWX());
        binding.sharePyq.setOnClickListener(v -> shareToPYQ());
        binding.shareLink.setOnClickListener(v -> copyLink());
    }

    private void shareToWX() {
        // The message is built and sent only when the thumbnail bytes are emitted; a failed load
        // only prints the error.
        loadBitmapBytes(image)
                .subscribe(thumb -> {

                    // 初始化一个 WXWebpageObject 对象，填写url
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = link;
                    // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = content;
                    msg.thumbData = thumb;
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Appending the current time in milliseconds gives each request a different
                    // transaction id.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends to a chat, whereas shareToPYQ uses WXSceneTimeline to
                    // post to Moments.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // 调用api接口，发送数据到微信
                    wxApi.sendReq(req);

                }, Throwable::printStackTrace);
        // Runs straight away, before the thumbnail has loaded.
        dismiss();
    }

    private void shareToPYQ() {
        loadBitmapBytes(image)
                .subscribe(thumb -> {

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = link;
                    // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = content;
                    msg.thumbData = thumb;
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);

                }, Throwable::printStackTrace);
        dismiss();
    }

    private void copyLink() {
        ClipboardManager clipboardManager =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is copied as plain text labelled "share", then a toast confirms and the dialog
        // closes.
        ClipData clipData = ClipData.newPlainText("share", link);
        clipboardManager.setPrimaryClip(clipData);

        ((BaseActivity) getActivity()).showCustomToast2(R.string.link_copied);
        dismiss();
    }

    private String buildTransaction(final String type) {
        // A null type gives only the milliseconds, e.g. 1234 ms gives "1234", while "webpage"
        // gives "webpage1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Wraps Picasso's callback as an Observable: a successful load emits the PNG bytes, and a
     * failed load ends the stream with an error naming the path.
     */
    private Observable<byte[]> loadBitmapBytes(String path) {
        return Observable.create((ObservableOnSubscribe<byte[]>) emitter -> {
            mTarget = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    byte[] result = null;
                    if (bitmap == null) {
                        Log.w("SHARE", "Null");
                    } else {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 90 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
                        result = baos.toByteArray();
                        try {
                            baos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        emitter.onNext(result);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    emitter.onError(new Exception("failed to load " + path));
                }
            };

            // The cache key comes from Util.stableUrl(path) rather than the raw path, so URLs that
            // map to the same key share a cached image.
            Picasso.get().load(path)
                    .stableKey(Util.stableUrl(path))
                    .resize(150, 150)
                    .centerCrop()
                    .into(mTarget);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
