/*
 * Shows the cameras a user may view as a three-column grid inside a CameraContainerFragment, and
 * opens a CameraRealPlayFragment through the parent when a cell is tapped. onCreate picks the
 * camera set: an owner gets every IP camera in the configuration, anyone else only those whose ids
 * appear in the allowed-cameras argument. If an entry camera id was given and is in that set, its
 * screen opens at once. Each resume retitles the parent's toolbar and makes its left button close
 * the dialog.
 */
package com.mivilia.e_tech.fragment.camera;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.adapter.CameraAdapter;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.domain.Camera;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.domain.User;
import com.mivilia.e_tech.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraListFragment extends Fragment {

    @BindView(R.id.rv_camera_list)
    RecyclerView mCameraGrid;
    private CameraContainerFragment mParent;

    private long mEntryCameraId = -1;

    private View rootView;
    /**
     * Set in onAttach, which the framework calls before onCreate, so onCreate can read the current
     * user from it.
     */
    private Prefs mPrefs;
    private Camera[] mCameras;

    public CameraListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        String allowedCameras = arguments.getString(CameraContainerFragment.ARGUMENT_KEY_ALLOWED_CAMERAS);

        // The role is compared as a string against the enum's name.
        User me = mPrefs.getCurrentUser();
        if (User.Role.OWNER.toString().equals(me.getRole())) {
            Configuration conf = Configuration.getInstance(getContext());
            setCameras(conf.getIpCameras());
        } else {
            // With an empty allowed list no cameras are set and mCameras stays null, which the
            // entry-camera check below allows for.
            if (!"".equals(allowedCameras)) {
                long[] ids = StringUtils.splitLongs(allowedCameras);
                setCameras(ids);
            }
        }

        // The first camera with a matching id is opened and the rest are skipped; nothing happens
        // if the id is not in the set.
        if (mEntryCameraId > 0 && mCameras != null) {
            for (Camera camera : mCameras) {
                if (camera.getId() == mEntryCameraId) {
                    entryCameraRealPlay(camera);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mPrefs = Prefs.get(context);
        mParent = (CameraContainerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing rootView keeps the grid and adapter when the view is recreated during this
        // instance's life, such as when the live screen is popped off the back stack.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_camera_list, container, false);
            ButterKnife.bind(this, rootView);

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mCameraGrid.setLayoutManager(layoutManager);

            final CameraAdapter cameraAdapter = new CameraAdapter(getContext(), mCameras);
            // position indexes mCameras directly, so the adapter must show the cameras in the same
            // order as this array.
            cameraAdapter.setOnItemClickListener((parent, view, position, id) -> {
                Camera camera = mCameras[position];
                entryCameraRealPlay(camera);
            });
            mCameraGrid.setAdapter(cameraAdapter);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

        // Views and cameras are dropped only here, not in onDestroyView, which is what lets
        // onCreateView reuse rootView.
        mCameras = null;
        mCameraGrid = null;
        rootView = null;
    }

    public void setCameras(Camera[] cameras) {
        mCameras = cameras;
    }

    /**
     * Keeps the configuration's order and filters by id, e.g. configured cameras 5, 2, 9 with
     * allowed ids 9, 5 give 5, 9; an id repeated in allowedCameras adds that camera once per
     * repeat.
     */
    public void setCameras(long[] allowedCameras) {
        Configuration conf = Configuration.getInstance(getContext());
        Camera[] cameras = conf.getIpCameras();

        List<Camera> list = new ArrayList<>();
        for (Camera cam : cameras) {
            for (long id : allowedCameras) {
                if (id == cam.getId()) {
                    list.add(cam);
                }
            }
        }
        setCameras(list.toArray(new Camera[0]));
    }

    /**
     * onAttach overwrites this with the parent fragment.
     */
    public void setParent(CameraContainerFragment parent) {
        mParent = parent;
    }

    public void setEntryCameraId(long id) {
        mEntryCameraId = id;
    }

    public static CameraListFragment newInstance(String allowedCameras) {
        return newInstance(allowedCameras, -1);
    }

    /**
     * Only positive ids are stored, and they go into a field rather than the arguments bundle.
     */
    public static CameraListFragment newInstance(String allowedCameras, long entryCameraId) {
        CameraListFragment fragment = new CameraListFragment();
        Bundle argument = new Bundle();
        argument.putString(CameraContainerFragment.ARGUMENT_KEY_ALLOWED_CAMERAS, allowedCameras);
        if (entryCameraId > 0) {
            fragment.setEntryCameraId(entryCameraId);
        }
        fragment.setArguments(argument);
        return fragment;
    }

    private void initToolbar() {
        // Runs on every resume, so the toolbar is reset after another screen in the container has
        // changed it.
        mParent.setTitle(R.string.camera);
        mParent.disableRightButton();
        mParent.enableLeftButton(R.mipmap.x, (View view) -> mParent.closeDialog());
    }

    /**
     * Does nothing while detached, since mParent is null then.
     */
    private void entryCameraRealPlay(Camera camera) {
        if (mParent != null) {
            mParent.changeContainer(CameraRealPlayFragment.newInstance(camera));
        }
    }

}
