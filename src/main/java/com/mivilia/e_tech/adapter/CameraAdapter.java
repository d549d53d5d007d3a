/*
 * RecyclerView adapter that shows one row per camera, with its name and a capture image. Each bind
 * resets the row, records the camera in the holder and asks EZCameraUtil for a capture URL. Every
 * async callback first checks that the holder is still bound to that same camera, so a recycled
 * row ignores late results for its previous camera. A fetched URL is loaded with Picasso, and
 * fetch or load errors are turned into status text or a placeholder image. Taps on the image go to
 * the optional OnItemClickListener, and only some outcomes enable them.
 */
package com.mivilia.e_tech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.domain.Camera;
import com.mivilia.e_tech.utils.EZCameraUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.videogo.exception.BaseException;

/**
 * The adapter is declared with a raw holder type, so onBindViewHolder casts to
 * CameraViewItemHolder.
 */
public class CameraAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private Camera[] mCameraArray;
    private OnItemClickListener mOnClickListener;
    /**
     * The language is read once in the constructor, so a later language change only shows up in a
     * new adapter.
     */
    private String mLocale;

    /**
     * The array is kept as passed, and getItemCount treats a null array as empty.
     */
    public CameraAdapter(Context context, Camera[] cameraArray) {
        mContext = context;
        mCameraArray = cameraArray;
        mLocale = Application.getLanguage();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_camera_layout, parent, false);
        return new CameraViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CameraViewItemHolder cameraViewItemHolder = (CameraViewItemHolder) holder;
        Camera camera = mCameraArray[position];
        // Holders are recycled, so the status text, the click listener and any pending image
        // request from the previous camera are cleared first.
        cameraViewItemHolder.cameraStatusTextView.setText(R.string.camera_capture_loading);
        cameraViewItemHolder.cameraStatusTextView.setVisibility(View.VISIBLE);
        cameraViewItemHolder.captureImageView.setOnClickListener(null);
        Picasso.get().cancelRequest(cameraViewItemHolder.captureImageView);
        // Marks which camera this holder now shows; the callbacks compare against this by
        // reference.
        cameraViewItemHolder.boundCamera = camera;
        EZCameraUtil.fetchCameraCapture(camera, new EZCameraUtil.OnFetchCameraCaptureListener<String>() {
            @Override
            public void onFetch(String url) {
                // Drops the URL if the holder was rebound to another camera before the fetch
                // finished.
                if (cameraViewItemHolder.boundCamera != camera) return;
                Picasso.get()
                        .load(url)
                        .resizeDimen(R.dimen.camera_capture_width, R.dimen.camera_capture_height)
                        .centerCrop()
                        .into(cameraViewItemHolder.captureImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                cameraViewItemHolder.cameraStatusTextView.setVisibility(View.GONE);
                                // The image only becomes tappable after it loads. The position
                                // passed to the listener is the one captured at bind time.
                                cameraViewItemHolder.captureImageView.setOnClickListener(v -> {
                                    if (mOnClickListener != null) mOnClickListener.onItemClick(holder.itemView, v, position, getItemId(position));
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                // The outcome depends on demo mode: with demo mode on, the
                                // load-error text is shown; with it off, the status is hidden and
                                // the demo_camera_error image is shown.
                                if (Prefs.get(mContext).isDemoMode()) {
                                    cameraViewItemHolder.cameraStatusTextView.setText(R.string.camera_capture_load_error);
                                    cameraViewItemHolder.cameraStatusTextView.setVisibility(View.VISIBLE);
                                } else {
                                    cameraViewItemHolder.cameraStatusTextView.setVisibility(View.GONE);
                                    cameraViewItemHolder.captureImageView.setImageResource(R.mipmap.demo_camera_error);
                                }
                            }
                        });
            }

            @Override
            public void onError(Throwable t) {
                if (cameraViewItemHolder.boundCamera != camera) return;
                // Errors that are not BaseException are only printed, which leaves the loading
                // text visible.
                if (t instanceof BaseException) {
                    if (Prefs.get(mContext).isDemoMode()) {
                        cameraViewItemHolder.cameraStatusTextView.setVisibility(View.GONE);
                        cameraViewItemHolder.captureImageView.setImageResource(R.mipmap.demo_camera_error);
                    } else {
                        int errorCode = ((BaseException) t).getErrorCode();
                        switch (errorCode) {
                            // 预览超时 / 预览不可用
                            case 120008:
                            case 160012:
                                if (errorCode == 120008) {
                                    cameraViewItemHolder.cameraStatusTextView.setText(R.string.camera_preview_timeout);
                                } else {
                                    cameraViewItemHolder.cameraStatusTextView.setText(R.string.camera_preview_unavailable);
                                }
                                cameraViewItemHolder.cameraStatusTextView.setVisibility(View.VISIBLE);
                                // Both preview error codes still let the image be tapped; the
                                // offline code and the default case do not set a click listener.
                                cameraViewItemHolder.captureImageView.setOnClickListener(v -> {
                                    if (mOnClickListener != null) mOnClickListener.onItemClick(holder.itemView, v, position, getItemId(position));
                                });
                                break;
                            // 设备不在线
                            case 400901:
                                cameraViewItemHolder.cameraStatusTextView.setText(R.string.device_not_online);
                                cameraViewItemHolder.cameraStatusTextView.setVisibility(View.VISIBLE);
                                break;
                            default:
                                // Unlisted error codes show the exception's own message as status
                                // text.
                                cameraViewItemHolder.cameraStatusTextView.setText(t.getMessage());
                                cameraViewItemHolder.cameraStatusTextView.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    t.printStackTrace();
                }
            }
        });
        // The name is set at bind time, whatever happens to the capture.
        cameraViewItemHolder.cameraNameTextView.setText(camera.getName(mLocale));
    }

    @Override
    public int getItemCount() {
        return mCameraArray != null ? mCameraArray.length : 0;
    }

    class CameraViewItemHolder extends RecyclerView.ViewHolder {
        ImageView captureImageView;
        TextView cameraNameTextView;
        TextView cameraStatusTextView;
        /**
         * Set on each bind and used to discard callbacks meant for a camera this holder no longer
         * shows.
         */
        Camera boundCamera;
        CameraViewItemHolder(@NonNull View itemView) {
            super(itemView);
            captureImageView = itemView.findViewById(R.id.iv_camera_capture);
            cameraStatusTextView = itemView.findViewById(R.id.tv_camera_status);
            cameraNameTextView = itemView.findViewById(R.id.tv_camera_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * itemView is the row and v is the tapped image. This adapter does not override getItemId, so
     * itemId is RecyclerView's default value.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, View v, int position, long itemId);
    }
}
