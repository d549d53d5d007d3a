/*
 * Runs a full-screen, non-cancelable dialog that hosts the camera screens as child fragments and
 * gives them a shared toolbar with a title and left and right image buttons. On a fresh start it
 * shows a camera list built from the allowed-cameras argument and the entry camera id. Each later
 * screen is pushed with changeContainer, which slides it in and records it on the child back
 * stack. Child screens set the toolbar through setTitle and the button methods, and switch between
 * the whole display and the fixed content size with onFullScreen and exitFullScreen, which also
 * hide or show the toolbar.
 */
package com.mivilia.e_tech.fragment.camera;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;

public class CameraContainerFragment extends DialogFragment {

    /**
     * The same key is read by CameraListFragment, which receives the value unchanged.
     */
    public final static String ARGUMENT_KEY_ALLOWED_CAMERAS = "Allowed_Cameras";

    /**
     * Passed as-is to the camera list, which parses it into camera ids.
     */
    private String allowedCameras;

    /**
     * -1 means no camera to open directly. The value lives in a field rather than in the
     * arguments, so a recreated fragment starts with -1; setDefaultContainer only runs on a fresh
     * start in any case.
     */
    private long mEntryCameraId = -1;

    private View rootView;
    @BindView(R.id.dialog_title)
    TextView titleTextView;
    @BindView(R.id.dialog_right_button)
    ImageView rightImageButton;
    @BindView(R.id.x)
    ImageView leftImageButton;
    @BindView(R.id.toolbar_dialog)
    ViewGroup toolbarContainer;
    @BindView(R.id.center_container)
    ViewGroup centerContainer;

    /**
     * The framework recreates fragments through this no-argument constructor, so arguments must go
     * through newInstance.
     */
    public CameraContainerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Requires an arguments bundle, so the fragment must be created through newInstance.
        allowedCameras = args.getString(ARGUMENT_KEY_ALLOWED_CAMERAS);

        // Not cancelable, so a back press or an outside touch does not dismiss the dialog; it
        // closes through closeDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.NoDimFullDialog);
        setCancelable(false);
    }

    /**
     * Gives centerContainer RelativeLayout params if it has none, instead of the plain ViewGroup
     * params setViewLayoutParams would create, then sets the size on whatever params it holds.
     */
    private void setCenterContainerParams(int width, int height) {
        if (centerContainer.getLayoutParams() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            centerContainer.setLayoutParams(params);
        }
        setViewLayoutParams(centerContainer, width, height);
    }

    /**
     * Hides the status bar through the decor view, stretches the center container to the display's
     * pixel size and hides the toolbar; the system UI flag is skipped if the dialog has no window.
     */
    public void onFullScreen() {
        Window window = getDialog().getWindow();
        if (window != null) {
            View view = window.getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        setCenterContainerParams(dm.widthPixels, dm.heightPixels);
        toolbarContainer.setVisibility(View.GONE);
    }

    /**
     * Reverses onFullScreen: clears the system UI flags, restores the dimension-based content size
     * and shows the toolbar again.
     */
    public void exitFullScreen() {
        Window window = getDialog().getWindow();
        if (window != null) {
            View view = window.getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        Resources resources = getResources();
        setCenterContainerParams(
                resources.getDimensionPixelOffset(R.dimen.camera_dialog_content_width),
                resources.getDimensionPixelOffset(R.dimen.camera_dialog_content_height));
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    /**
     * setLayoutParams is called even when the existing object was changed in place, because that
     * call makes the view request a new layout and so applies the new size.
     */
    private void setViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound only once, until onDestroyView clears rootView. The first
        // child is added only on a fresh start, since a recreated dialog gets its children restored.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_camera_container, container, false);
            ButterKnife.bind(this, rootView);

            initView();
            if (savedInstanceState == null) {
                setDefaultContainer();
            }
        }

        return rootView;
    }

    /**
     * Clears the view references and rootView so the next onCreateView inflates and binds afresh;
     * the two container fields are overwritten by that next bind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        titleTextView = null;
        rightImageButton = null;
        leftImageButton = null;
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The four animations are enter, exit, pop enter and pop exit; addToBackStack lets popping the
     * child back stack return to the previous screen.
     */
    public void changeContainer(Fragment target) {
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction transaction = childManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(R.id.frame_camera_container, target).addToBackStack(null);
        transaction.commit();
    }

    /**
     * Sizes the root view to the full display in pixels so the dialog content spans the screen.
     */
    private void initView() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        setViewLayoutParams(rootView, dm.widthPixels, dm.heightPixels);
    }

    /**
     * The list fragment receives the entry camera id and opens that camera itself once it finds it
     * among its cameras.
     */
    private void setDefaultContainer() {
        CameraListFragment fragment = CameraListFragment.newInstance(allowedCameras,
                mEntryCameraId);
        changeContainer(fragment);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setTitle(int resourceId) {
        titleTextView.setText(resourceId);
    }

    /**
     * A drawable of 0 keeps the current image and a null listener keeps the current listener; only
     * the visibility always changes.
     */
    public void enableRightButton(int drawableResource, View.OnClickListener listener) {
        rightImageButton.setVisibility(View.VISIBLE);
        if (drawableResource != 0) {
            rightImageButton.setImageResource(drawableResource);
        }

        if (listener != null) {
            rightImageButton.setOnClickListener(listener);
        }
    }

    /**
     * Removing the listener as well as hiding means that a later enableRightButton with a null
     * listener cannot revive an old handler.
     */
    public void disableRightButton() {
        rightImageButton.setVisibility(View.GONE);
        rightImageButton.setOnClickListener(null);
    }

    public void enableLeftButton(int drawableResource, View.OnClickListener listener) {
        leftImageButton.setVisibility(View.VISIBLE);
        if (drawableResource != 0) {
            leftImageButton.setImageResource(drawableResource);
        }

        if (listener != null) {
            leftImageButton.setOnClickListener(listener);
        }
    }

    public void disableLeftButton() {
        leftImageButton.setVisibility(View.GONE);
        leftImageButton.setOnClickListener(null);
    }

    public void setEntryCameraId(long id) {
        mEntryCameraId = id;
    }

    /**
     * -1 means no entry camera.
     */
    public static CameraContainerFragment newInstance(String allowedCameras) {
        return newInstance(allowedCameras, -1);
    }

    public static CameraContainerFragment newInstance(String allowedCameras, long entryCameraId) {
        CameraContainerFragment fragment = new CameraContainerFragment();
        Bundle argument = new Bundle();
        argument.putString(ARGUMENT_KEY_ALLOWED_CAMERAS, allowedCameras);
        fragment.setArguments(argument);
        // Only positive ids are stored, so 0 or a negative id leaves the default of -1.
        if (entryCameraId > 0) {
            fragment.setEntryCameraId(entryCameraId);
        }
        return fragment;
    }

    /**
     * Child screens close the dialog through this method, since the dialog is not cancelable.
     */
    public void closeDialog() {
        dismiss();
    }

}
