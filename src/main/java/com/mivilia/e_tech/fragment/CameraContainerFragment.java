/*
 * Hosts a full-screen dialog that cannot be cancelled by the user. It lays a content card, made of
 * a title bar and a frame for child fragments, over a background layout, and swaps child fragments
 * into that frame with slide animations and back-stack entries. onCreateView builds both layouts
 * and adds the camera list as the first child. onResume and configuration changes then resize the
 * centre container to suit the orientation. Child fragments set the title and the two title-bar
 * buttons through the public setters.
 */
package com.mivilia.e_tech.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.databinding.FragmentCameraContainerBgBinding;
import com.mivilia.e_tech.databinding.FragmentCameraContainerBinding;

public class CameraContainerFragment extends DialogFragment {
    private FragmentCameraContainerBinding innerBinding;
    private FragmentCameraContainerBgBinding binding;
    private View rootView;
    /**
     * -1 means no entry camera; newInstance stores only ids greater than zero.
     */
    private long mEntryCameraId = -1;
    ImageView rightImageButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set here in onCreate, before the dialog is built, or it has no
        // effect.
        setStyle(STYLE_NORMAL, R.style.NoDimFullDialog);
        // Back presses and outside touches do not dismiss the dialog, so it closes only through
        // closeDialog or a direct dismiss.
        setCancelable(false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setLayoutByOrientation(newConfig.orientation);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies the current orientation on every resume, because onConfigurationChanged only
        // reports later changes.
        Configuration config = getResources().getConfiguration();
        setLayoutByOrientation(config.orientation);
    }

    /**
     * Landscape gives the centre container the full screen size in pixels and hides the status bar
     * and toolbar. Portrait uses 95% of the screen width and the fixed content-height dimen, and
     * shows both again. For example, a 1080-pixel-wide portrait screen gives (int)(1080 * 0.95) =
     * 1026.
     */
    private void setLayoutByOrientation(int orientation) {
        DisplayMetrics dm = CameraContainerFragment.this.getResources().getDisplayMetrics();

        // Only the sizing and the system UI flags depend on a non-null window; the toolbar
        // visibility is set either way.
        Window window = getDialog().getWindow();
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(window != null) {
                setCenterContainerParams(dm.widthPixels, dm.heightPixels);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            innerBinding.titleBlock.toolbarDialog.setVisibility(View.GONE);
        }
        else {
            if(window != null) {
                setCenterContainerParams(
                    (int) (dm.widthPixels * 0.95),
                    getResources().getDimensionPixelOffset(R.dimen.camera_dialog_content_height)
                );
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

            innerBinding.titleBlock.toolbarDialog.setVisibility(View.VISIBLE);
        }
    }

    private void setCenterContainerParams(int width, int height) {
        // Installing RelativeLayout params first means the later update keeps that type, rather
        // than the plain ViewGroup params that setViewLayoutParams would create.
        if(innerBinding.centerContainer.getLayoutParams() == null) {
            RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, height);

            innerBinding.centerContainer.setLayoutParams(params);
        }

        setViewLayoutParams(innerBinding.centerContainer, width, height);
    }

    /**
     * Reuses the view's existing params object, so its subclass and any rules such as centring are
     * kept. Only width and height change, and setLayoutParams then requests a new layout.
     */
    private void setViewLayoutParams(View v, int width, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();

        if(params == null) params = new ViewGroup.LayoutParams(width, height);

        params.width = width;
        params.height = height;

        v.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Two separate layouts are inflated without a parent; the content card is added into the
        // background root further down.
        binding = FragmentCameraContainerBgBinding.inflate(inflater);
        innerBinding = FragmentCameraContainerBinding.inflate(inflater);
        rightImageButton = innerBinding.titleBlock.dialogRightButton;

        rootView = binding.getRoot();
        View innerBindingRoot = innerBinding.getRoot();
        // This is the same 95% width used for the portrait container, so the card and the
        // background line up.
        int dialogBgWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);

        // size the background image to the inner content once it has been laid out
        innerBindingRoot.post(() -> {
            binding.dialogBg.setImageResource(R.drawable.dialog_bg);
            binding.dialogBg.getLayoutParams().width = dialogBgWidth;
            binding.dialogBg.getLayoutParams().height = innerBindingRoot.getHeight();
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dialogBgWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the card inside the root, which the next line casts to RelativeLayout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout) rootView).addView(innerBindingRoot, params);
        // The list fragment needs the entry id, so setEntryCameraId must be called before the view
        // is created. A recreated dialog gets its children back, so the list is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            setDefaultContainer();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the frame's current child and puts the transaction on the child back stack, so
     * popping restores the previous child with the pop animations. commit() runs later, and it
     * throws if called after the state has been saved.
     */
    public void changeContainer(Fragment containerFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,      // enter
                R.anim.slide_out_left,      // exit
                android.R.anim.slide_in_left,   // popEnter
                android.R.anim.slide_out_right  // popExit
        );
        ft.replace(R.id.frame_camera_container, containerFragment).addToBackStack(null);
        ft.commit();
    }

    private void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        setViewLayoutParams(rootView, dm.widthPixels, dm.heightPixels);
    }

    private void setDefaultContainer() {
        // Passes the entry id as it is at this moment, so a value set after onCreateView never
        // reaches the list.
        changeContainer(CameraListFragment.newInstance(mEntryCameraId));
    }

    public void setTitle(String title) {
        innerBinding.titleBlock.dialogTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        innerBinding.titleBlock.dialogTitle.setText(titleRes);
    }

    /**
     * A resId of 0 keeps the current image and a null listener keeps the current listener, so a
     * caller can simply show the button again.
     */
    public void enableRightButton(int resId, View.OnClickListener listener) {
        innerBinding.titleBlock.dialogRightButton.setVisibility(View.VISIBLE);
        if(resId != 0)
            innerBinding.titleBlock.dialogRightButton.setImageResource(resId);
        if(listener != null)
            innerBinding.titleBlock.dialogRightButton.setOnClickListener(listener);
    }

    public void disableRightButton() {
        innerBinding.titleBlock.dialogRightButton.setVisibility(View.GONE);
        innerBinding.titleBlock.dialogRightButton.setOnClickListener(null);
    }

    /**
     * Behaves like enableRightButton, but for the left button x.
     */
    public void enableLeftButton(int resId, View.OnClickListener listener) {
        innerBinding.titleBlock.x.setVisibility(View.VISIBLE);
        if(resId != 0)
            innerBinding.titleBlock.x.setImageResource(resId);
        if(listener != null)
            innerBinding.titleBlock.x.setOnClickListener(listener);
    }

    public void disableLeftButton() {
        innerBinding.titleBlock.x.setVisibility(View.GONE);
        innerBinding.titleBlock.x.setOnClickListener(null);
    }

    public void setEntryCameraId(long cameraId) {
        this.mEntryCameraId = cameraId;
    }

    public static CameraContainerFragment newInstance() {
        return newInstance(-1);
    }

    /**
     * Ids of zero or less leave the default -1. The arguments bundle stays empty and the id is
     * kept only in the field.
     */
    public static CameraContainerFragment newInstance(long id) {
        CameraContainerFragment f = new CameraContainerFragment();
        Bundle args = new Bundle();

        f.setArguments(args);

        if(id > 0) {
            f.setEntryCameraId(id);
        }

        return f;
    }

    public void closeDialog() {
        this.dismiss();
    }
}
