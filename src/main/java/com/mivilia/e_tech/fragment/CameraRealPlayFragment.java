/*
 * Shows a live camera stream in a SurfaceView and drives the camera's light, door unlock and
 * hold-to-talk from two sets of buttons: a portrait row and a landscape full-screen bar. The
 * Camera arrives as JSON in the arguments. onCreate rebuilds it and makes the EZPlayer, onResume
 * binds the surface holder and starts play, onPause stops it and onDestroy releases the player.
 * The player's onSuccess callback opens sound and an idle voice-talk session, which the talk
 * button later switches on and off. Light state is kept in isLightOn, which gateway events set on
 * the main thread and the light button reads when it sends its command.
 */
package com.mivilia.e_tech.fragment;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Camera;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWActions;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWStates;
import com.mivilia.e_tech.core.gateway.GWReceiverData;
import com.mivilia.e_tech.core.utils.DataUtils;
import com.mivilia.e_tech.core.utils.PermissionUtils;
import com.mivilia.e_tech.databinding.FragmentCameraRealPlayBinding;
import com.mivilia.e_tech.utils.DeviceCommandUtil;
import com.mivilia.e_tech.utils.EZCameraUtil;
import com.mivilia.e_tech.utils.ScreenOrientationHelper;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted as a child of CameraContainerFragment, because onAttach casts the parent fragment
 * and the title, back button and full-screen button are all set through it.
 */
public class CameraRealPlayFragment extends Fragment implements SurfaceHolder.Callback, EZCameraUtil.OnEZPlayerListener {
    private SurfaceHolder mHolder;
    private SurfaceView mSurfaceView;
    private Camera mCamera;
    private EZPlayer mEZPlayer;
    /**
     * Stays at no-support until the device info fetch started in createPlayer returns. Until then
     * the talk handlers change nothing, since they act only on the half-duplex case.
     */
    private EZConstants.EZTalkbackCapability isSupportTalk = EZConstants.EZTalkbackCapability.EZTalkbackNoSupport;

    private boolean isLightOn = false;
    /**
     * True while a real-play start was accepted and no stop has succeeded since; it keeps
     * startRealPlay from starting the player a second time on a later resume.
     */
    private boolean isPlaying = false;
    private CameraContainerFragment mParent;
    private FragmentCameraRealPlayBinding binding;

    public static CameraRealPlayFragment newInstance(Camera camera) {
        CameraRealPlayFragment fragment = new CameraRealPlayFragment();
        Bundle args = new Bundle();
        // The camera travels as JSON, so the fragment works with a copy rebuilt in onCreate, not
        // with the caller's object.
        args.putString("camera", new Gson().toJson(camera));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCamera = new Gson().fromJson(getArguments().getString("camera"), Camera.class);
        // The player is made here, before any view exists; its surface holder is attached later in
        // startRealPlay or surfaceCreated.
        createPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the parent fragment is not a CameraContainerFragment;
        // setParent can replace the value later.
        mParent = (CameraContainerFragment) getParentFragment();
        // Registered from attach to detach, so onMessageRecieved receives gateway events only
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the host activity handles configuration changes itself;
        // otherwise the fragment is rebuilt and this layout switch does not run.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscape();
        } else {
            onPortrait();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbar();
        // Play restarts on each resume, since onPause stops it.
        startRealPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRealPlay();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCameraRealPlayBinding.inflate(inflater);
        mSurfaceView = binding.sfvCameraVideo;
        initView();
        return binding.getRoot();
    }

    private void initView() {
        mHolder = mSurfaceView.getHolder();
        // The surface callbacks keep mHolder and the player's surface in step as the surface is
        // created and destroyed.
        mHolder.addCallback(this);

        if (mCamera.getShowLightButton()) {
            binding.btnTurnOff.setVisibility(View.VISIBLE);
            binding.fullActionbar.btnTurnOffFull.setVisibility(View.VISIBLE);
            // Asks for the light's current state so the on/off icon can start out right;
            // onMessageRecieved sets isLightOn from gateway events whose group address matches
            // this light.
            DeviceCommandUtil.readLightStateByDeviceId(getContext(), mCamera.getLightId(), CameraRealPlayFragment.class.getName());
        } else {
            binding.btnTurnOff.setVisibility(View.GONE);
            binding.fullActionbar.btnTurnOffFull.setVisibility(View.GONE);
        }

        if (mCamera.getShowTalkbackButton()) {
            binding.btnHoldToTalk.setVisibility(View.VISIBLE);
            binding.fullActionbar.btnHoldToTalkFull.setVisibility(View.VISIBLE);
        } else {
            binding.btnHoldToTalk.setVisibility(View.GONE);
            binding.fullActionbar.btnHoldToTalkFull.setVisibility(View.GONE);
        }

        if (mCamera.getShowUnlockButton()) {
            binding.btnUnlockTheDoor.setVisibility(View.VISIBLE);
            binding.fullActionbar.btnUnlockTheDoorFull.setVisibility(View.VISIBLE);
        } else {
            binding.btnUnlockTheDoor.setVisibility(View.GONE);
            binding.fullActionbar.btnUnlockTheDoorFull.setVisibility(View.GONE);
        }

        // The portrait and landscape copies of each button share one handler, so both behave the
        // same.
        binding.btnHoldToTalk.setOnTouchListener(this::onTouchHoldToTalk);
        binding.fullActionbar.btnHoldToTalkFull.setOnTouchListener(this::onTouchHoldToTalk);
        binding.btnTurnOff.setOnClickListener(this::onClickHandler);
        binding.fullActionbar.btnTurnOffFull.setOnClickListener(this::onClickHandler);
        binding.btnUnlockTheDoor.setOnClickListener(this::onClickHandler);
        binding.fullActionbar.btnUnlockTheDoorFull.setOnClickListener(this::onClickHandler);
    }

    @Override
    public void onDestroyView() {
        // The surface view is detached from its parent and dropped; startRealPlay checks
        // mSurfaceView, so no play starts without a view.
        super.onDestroyView();
        ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
        mSurfaceView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mParent = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only here, so it survives view rebuilds while the fragment lives;
        // createPlayer's null check builds a new one only after this.
        releaseRealPlay();
        mCamera = null;
    }

    private void createPlayer() {
        if (mEZPlayer == null) {
            mEZPlayer = EZCameraUtil.createPlayer(mCamera, this);
            EZCameraUtil.fetchCameraDeviceInfo(mCamera, new EZCameraUtil.OnFetchCameraCaptureListener<EZDeviceInfo>() {
                @Override
                public void onFetch(EZDeviceInfo info) {
                    // Arrives asynchronously; on failure the no-support default stays in place.
                    isSupportTalk = info.isSupportTalk();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void startRealPlay() {
        if (mEZPlayer != null && mSurfaceView != null) {
            mEZPlayer.setSurfaceHold(mHolder);
            // The holder is rebound on every call, but play starts only when not already running;
            // onSuccess or onFail hides the spinner again.
            if (!isPlaying) {
                binding.pbCameraLoading.setVisibility(View.VISIBLE);
                // A false return keeps isPlaying false, so the next resume tries again.
                isPlaying = mEZPlayer.startRealPlay();
            }
        }
    }

    private void stopRealPlay() {
        if (mEZPlayer != null) {
            // Sound and voice talk are closed before the stream itself stops.
            mEZPlayer.closeSound();
            mEZPlayer.stopVoiceTalk();
            boolean stopped = mEZPlayer.stopRealPlay();
            // A failed stop leaves isPlaying true, so later resumes skip the start call until a
            // stop succeeds.
            isPlaying = !stopped;
            if (stopped) {
                // The grey background covers the last frame left on the surface.
                mSurfaceView.setBackgroundResource(R.color.pinkish_grey);
            }
        }
    }

    private void releaseRealPlay() {
        if (mEZPlayer != null) {
            mEZPlayer.release();
            mEZPlayer = null;
        }
    }

    public void setParent(CameraContainerFragment parent) {
        mParent = parent;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(surfaceHolder);
        }
        // Keeping mHolder current lets startRealPlay rebind the live holder on the next resume.
        mHolder = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mEZPlayer != null) {
            // The player is given null so it no longer draws to a surface that is gone.
            mEZPlayer.setSurfaceHold(null);
        }
        mHolder = null;
    }

    @Override
    public void onSuccess(Message msg) {
        binding.pbCameraLoading.setVisibility(View.GONE);
        if (mSurfaceView != null) {
            mSurfaceView.setBackgroundResource(android.R.color.transparent);
        }
        if (mEZPlayer != null) {
            mEZPlayer.openSound();
            // Voice talk is opened once with the microphone off; hold-to-talk then only toggles
            // its status instead of opening and closing the session.
            mEZPlayer.startVoiceTalk();
            mEZPlayer.setVoiceTalkStatus(false);

        }
        // The full-screen button is offered only once the stream is up.
        enableFullScreen();
    }

    @Override
    public void onFail(Message msg) {
        binding.pbCameraLoading.setVisibility(View.GONE);
    }

    private void initToolbar() {
        mParent.setTitle(mCamera.getName_zh_CN());
        // The back button pops this fragment off the fragment manager's back stack.
        mParent.enableLeftButton(R.mipmap.back_camera, v -> getFragmentManager().popBackStack());
    }

    private void enableFullScreen() {
        if (getActivity() != null) {
            ScreenOrientationHelper helper = new ScreenOrientationHelper(getActivity(), mParent.rightImageButton, binding.fullToolbar.ivExitFull);
            mParent.enableRightButton(R.mipmap.full_screen_icon, null);
        }
    }

    private void onLandscape() {
        ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The height is forced even on existing params, so coming back from portrait's fixed
        // height still fills the screen.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mSurfaceView.setLayoutParams(layoutParams);
        // Landscape hides the portrait button row and shows the overlay toolbar and action bar;
        // onPortrait reverses all three.
        binding.cameraButtonContainer.setVisibility(View.GONE);
        binding.fullToolbar.rlToolbarContainer.setVisibility(View.VISIBLE);
        binding.fullActionbar.rlActionbarContainer.setVisibility(View.VISIBLE);
    }

    private void onPortrait() {
        // Portrait uses a fixed player height from the dimension resources, not the screen size.
        int height = getResources().getDimensionPixelOffset(R.dimen.camera_player_height);
        ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        layoutParams.height = height;
        mSurfaceView.setLayoutParams(layoutParams);
        binding.cameraButtonContainer.setVisibility(View.VISIBLE);
        binding.fullToolbar.rlToolbarContainer.setVisibility(View.GONE);
        binding.fullActionbar.rlActionbarContainer.setVisibility(View.GONE);
    }

    private boolean onTouchHoldToTalk(View view, MotionEvent motionEvent) {
        // Each hold-to-talk button must contain a child with id iv_hold_icon, or setImageResource
        // fails on null.
        ImageView ivIcon = view.findViewById(R.id.iv_hold_icon);
        switch (motionEvent.getAction()) {
            // A press shows the pressed icon and asks for the microphone; release or cancel
            // restores the icon and ends talk.
            case MotionEvent.ACTION_DOWN:
                ivIcon.setImageResource(R.mipmap.hold_to_talk_p);
                startVoiceTalk();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ivIcon.setImageResource(R.mipmap.hold_to_talk);
                stopVoiceTalk();
                break;
        }
        // Returning true consumes the press, which is what lets ACTION_UP and ACTION_CANCEL reach
        // this handler.
        return true;
    }

    private void onClickHandler(View view) {
        switch (view.getId()) {
            case R.id.btn_turn_off:
            case R.id.btn_turn_off_full:
                // Sends the opposite of the last state reported (gateway or cloud). Action code 8 is
                // the same one onMessageRecieved uses to find the switch group address.
                DeviceCommandUtil.switchLightByDeviceId(getContext(), mCamera.getLightId(), GWActions.ETDeviceLightTurnOn, !isLightOn, this.getClass().getName());
                break;
            case R.id.btn_unlock_the_door:
            case R.id.btn_unlock_the_door_full:
                unlockTheDoor();
                break;
        }

    }

    private void unlockTheDoor() {
        // In demo mode the unlock request is never sent.
        if (Prefs.get(getContext()).isDemoMode()) {
            return;
        }

        // The reply body is ignored; errors are only printed.
        ETApi.getApi(getContext()).unlockCameraDoor(mCamera.getId()).subscribe(jsonObject -> {
        }, Throwable::printStackTrace);
    }

    private void startVoiceTalk() {
        // RECORD_AUDIO is requested on every press, and only a grant goes on to enable talk.
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.OnPermissionRequestListener() {
            @Override
            public void onGrant() {
                if (mEZPlayer != null) {
                    switch (isSupportTalk) {
                        // In half duplex the speaker is closed while the microphone is on, since
                        // both cannot run at once; other capabilities leave the player untouched.
                        case EZTalkbackHalfDuplex:
                            mEZPlayer.closeSound();
                            mEZPlayer.setVoiceTalkStatus(true);
                            break;
                    }
                }
            }

            @Override
            public void onRefuse() {
                Toast.makeText(CameraRealPlayFragment.this.getContext(), R.string.warn_permission_microphone_required, Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    private void stopVoiceTalk() {
        if (mEZPlayer != null) {
            switch (isSupportTalk) {
                case EZTalkbackHalfDuplex:
                    // Undoes startVoiceTalk in reverse order: microphone off first, then sound
                    // back on.
                    mEZPlayer.setVoiceTalkStatus(false);
                    mEZPlayer.openSound();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRecieved(GatewayEventMsg event) {
        com.mivilia.e_tech.core.domain.Configuration configuration = com.mivilia.e_tech.core.domain.Configuration.getInstance(getContext());
        GWReceiverData gwReceiverData = event.getGwReceiverData();
        // Both addresses come from the light device's configuration, so echoes of the switch
        // command and plain state reports both update the icon.
        String groupAddrBySwitch = DataUtils.findGroupAddressByAction(configuration.getDeviceById(mCamera.getLightId()), GWActions.ETDeviceLightTurnOn);
        String groupAddrByState = DataUtils.findGroupAddressByState(configuration.getDeviceById(mCamera.getLightId()), GWStates.ETDeviceLightStateOnOff);
        if (gwReceiverData != null && (groupAddrBySwitch.equals(gwReceiverData.getGroupAddr()) || groupAddrByState.equals(gwReceiverData.getGroupAddr()))) {
            // Any integer above zero means on: "1" gives on, while "0" or an empty value gives
            // off. A non-numeric value throws NumberFormatException.
            isLightOn = !TextUtils.isEmpty(gwReceiverData.getValue()) && Integer.parseInt(gwReceiverData.getValue()) > 0;
            if (isLightOn) {
                binding.ivOnOffIcon.setImageResource(R.mipmap.turn_off_icon_p);
                binding.fullActionbar.ivOnOffIcon.setImageResource(R.mipmap.turn_off_icon_p);
            } else {
                binding.ivOnOffIcon.setImageResource(R.mipmap.turn_off_icon);
                binding.fullActionbar.ivOnOffIcon.setImageResource(R.mipmap.turn_off_icon);
            }
        }
    }
}
