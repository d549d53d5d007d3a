/*
 * Shows a two-column grid of the cameras that the current user may view inside
 * CameraContainerFragment. Picking one asks the parent to swap in a real-play fragment. onCreate
 * loads the list from the configuration: every IP camera for the owner role, otherwise only those
 * whose ids are in the stored allowed-camera string. If an entry id matches a loaded camera, that
 * camera opens at once. onAttach must run first, because it sets mPrefs and the parent that the
 * rest depend on.
 */
package com.mivilia.e_tech.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.adapter.CameraAdapter;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.domain.Camera;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.FragmentCameraListBinding;

import java.util.ArrayList;
import java.util.List;

public class CameraListFragment extends Fragment {
    private FragmentCameraListBinding binding;
    private View rootView;
    private long mEntryCameraId = -1;

    private CameraContainerFragment mParent;
    private Prefs mPrefs;

    private Camera[] mCameras;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        // mPrefs is available here because onAttach runs before onCreate.
        if ("owner".equals(mPrefs.getCurrentUser().getRole())) {
            Configuration config = Configuration.getInstance(getContext());
            // With no configuration, mCameras stays null and the entry camera is not opened.
            if (config == null) return;

            setCameras(config.getIpCameras());
        } else {
            String allowedCameraIdsStr = mPrefs.getUserAllowedCameras();

            // An empty string or "0" means no allowed cameras, which leaves mCameras null.
            if (!TextUtils.isEmpty(allowedCameraIdsStr) && !"0".equals(allowedCameraIdsStr)) {
                long[] ids = StringUtils.splitLongs(allowedCameraIdsStr);
                setCameras(ids);
            }
        }

        if (mEntryCameraId <= 0 || mCameras == null) return;

        // open the requested camera directly when one was given
        for (Camera c : mCameras) {
            if (c.getId() == mEntryCameraId) {
                // Opening the camera replaces this fragment in the parent's frame through a new
                // back-stack transaction.
                entryCameraRealPlay(c);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbar();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mPrefs = Prefs.get(context);
        // The cast fails with ClassCastException if the parent fragment is of any other type.
        mParent = (CameraContainerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCameraListBinding.inflate(inflater);
        GridLayoutManager layoutManager =
                new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.rvCameraList.setLayoutManager(layoutManager);

        CameraAdapter cameraListAdapter = new CameraAdapter(
                getContext(), mCameras);
        // The click position indexes mCameras directly, which relies on the adapter keeping the
        // array's order.
        cameraListAdapter.setOnItemClickListener((parent, view, position, id) -> entryCameraRealPlay(mCameras[position]));
        binding.rvCameraList.setAdapter(cameraListAdapter);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mParent = null;
        mPrefs = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCameras = null;
        rootView = null;
    }

    public void setCameras(Camera[] cameras) {
        mCameras = cameras;
    }

    /**
     * The result keeps the configuration's order, not the order of ids. For example, cameras
     * [5,7,9] with ids [9,5] give [5,9]. An id listed twice adds its camera twice.
     */
    public void setCameras(long[] ids) {
        Configuration config = Configuration.getInstance(getContext());
        if (config == null) return;

        Camera[] cameras = config.getIpCameras();
        List<Camera> ret = new ArrayList<>();
        for (Camera c : cameras) for (long id : ids) if (id == c.getId()) ret.add(c);
        setCameras(ret.toArray(new Camera[0]));
    }

    public void setParent(CameraContainerFragment parent) {
        this.mParent = parent;
    }

    public void setEntryCameraId(long cameraId) {
        this.mEntryCameraId = cameraId;
    }

    public static CameraListFragment newInstance() {
        return newInstance(-1);
    }

    public static CameraListFragment newInstance(long id) {
        CameraListFragment f = new CameraListFragment();
        Bundle args = new Bundle();

        if(id > 0)
            f.setEntryCameraId(id);

        f.setArguments(args);

        return f;
    }

    /**
     * Runs on every resume, so returning from the back stack restores the title and buttons that a
     * later child may have changed.
     */
    private void initToolbar() {
        mParent.setTitle(R.string.camera);
        mParent.disableRightButton();
        // The left button closes the whole dialog, not just this page.
        mParent.enableLeftButton(R.mipmap.x, v -> mParent.closeDialog());
    }

    private void entryCameraRealPlay(Camera camera) {
        // After onDetach the parent is null and the request is ignored.
        if (mParent != null)
            mParent.changeContainer(CameraRealPlayFragment.newInstance(camera));
    }
}
