/*
 * Plays a live video stream from one camera and runs the controls attached to it: a light switch,
 * hold-to-talk voice and a door unlock. The camera arrives as JSON in the fragment arguments. The
 * player is built once in onCreate, starts playing in onResume, stops in onPause and is released
 * in onDestroy. The parent container fragment supplies the title bar and the full-screen
 * switching. Light state comes back as gateway messages through EventBus, which update the light
 * button icons.
 */
package com.mivilia.e_tech.fragment.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.Gson;
import com.mivilia.e_tech.EventMsg.GatewayEventMsg;
import com.mivilia.e_tech.GateWay.GWReceiverData;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.Camera;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.utils.DataUtils;
import com.mivilia.e_tech.utils.DeviceCommandUtil;
import com.mivilia.e_tech.utils.EZCameraUtil;
import com.mivilia.e_tech.utils.PermissionUtils;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraRealPlayFragment extends Fragment implements EZCameraUtil.OnEZPlayerListener {

    @BindView(R.id.sfv_camera_video)
    SurfaceView mSurfaceView;
    @BindView(R.id.pb_camera_loading)
    ProgressBar mCameraPlayProgress;
    @BindView(R.id.camera_button_container)
    ViewGroup mButtonContainer;
    @BindView(R.id.rl_toolbar_container)
    ViewGroup mToolbarContainer;
    @BindView(R.id.rl_actionbar_container)
    ViewGroup mActionContainer;
    @BindView(R.id.iv_exit_full)
    ImageView mExitFullImageView;

    @BindView(R.id.btn_turn_off)
    View turnOffButton;
    @BindView(R.id.btn_turn_off_full)
    View turnOffFullButton;
    @BindView(R.id.btn_hold_to_talk)
    View holdToTalkButton;
    @BindView(R.id.btn_hold_to_talk_full)
    View holdToTalkFullButton;
    @BindView(R.id.btn_unlock_the_door)
    View unlockTheDoorButton;
    @BindView(R.id.btn_unlock_the_door_full)
    View unlockTheDoorFullButton;


    /**
     * Decoded from the arguments in onCreate and nulled in onDestroy, so it is present for the
     * whole view lifetime.
     */
    private Camera mCamera;
    /**
     * Created once in createPlayer and null after releaseRealPlay; every use checks it for null.
     */
    private EZPlayer mEZPlayer;
    private CameraContainerFragment mParent;
    /**
     * Holds the start result, so a resume while the stream already runs does not start it again;
     * stopRealPlay sets it to the negation of the stop result.
     */
    private boolean isPlaying = false;

    /**
     * Last light state reported by the gateway; the light button sends its inverse, which makes
     * the button a toggle.
     */
    private boolean isLightOn = false;
    /**
     * 视频对讲能力，默认不支持对讲
     */
    private EZConstants.EZTalkbackCapability isSupportTalk = EZConstants.EZTalkbackCapability.EZTalkbackNoSupport;
    /**
     * 创建页面实例
     */
    public static CameraRealPlayFragment newInstance(Camera camera) {
        // The camera is serialised with Gson into a string argument under the key "camera", so it
        // travels with the arguments when the framework recreates the fragment.
        CameraRealPlayFragment fragment = new CameraRealPlayFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String jsonCamera = gson.toJson(camera);
        args.putString("camera",jsonCamera);
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The key and the Camera JSON shape must match newInstance. The player is created here,
        // before any view exists, so the surface is attached later in startRealPlay.
        mCamera = new Gson().fromJson(args.getString("camera"), Camera.class);
        createPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent is taken from the nesting fragment and replaces any value given through
        // setParent. Registering here and unregistering in onDetach keeps the EventBus
        // subscription paired with attachment.
        mParent = (CameraContainerFragment) getParentFragment();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initToolbar runs on every resume, so the parent's title and back button show this camera
        // each time the page returns to the front.
        initToolbar();
        startRealPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRealPlay();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // The inflated view is cached and reused, so binding and initView run once per view;
        // onDestroyView clears the cache so the next call inflates and binds again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_camera_real_play, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    private void initView() {
        // Each optional control exists twice, in the normal and the full-screen layout, and both
        // copies are shown or hidden together. When the light button is shown, a read of the light
        // state is requested with the class name as tag, and the answer arrives through
        // onMessageRecieved.
        if (mCamera.getShowLightButton()) {
            turnOffButton.setVisibility(View.VISIBLE);
            turnOffFullButton.setVisibility(View.VISIBLE);
            DeviceCommandUtil.readLightStateByDeviceId(getContext(), mCamera.getLightId(), CameraRealPlayFragment.class.getName());
        } else {
            turnOffButton.setVisibility(View.GONE);
            turnOffFullButton.setVisibility(View.GONE);
        }
        if (mCamera.getShowTalkbackButton()) {
            holdToTalkButton.setVisibility(View.VISIBLE);
            holdToTalkFullButton.setVisibility(View.VISIBLE);
        } else {
            holdToTalkButton.setVisibility(View.GONE);
            holdToTalkFullButton.setVisibility(View.GONE);
        }
        if (mCamera.getShowUnlockButton()) {
            unlockTheDoorButton.setVisibility(View.VISIBLE);
            unlockTheDoorFullButton.setVisibility(View.VISIBLE);
        } else {
            unlockTheDoorButton.setVisibility(View.GONE);
            unlockTheDoorFullButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The surface is removed from its parent and both references are dropped; a null surface
        // makes startRealPlay return early until a new view is created.
        super.onDestroyView();
        ((ViewGroup)(mSurfaceView.getParent())).removeView(mSurfaceView);
        mSurfaceView = null;
        rootView = null;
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
        // The player is released only here and not in onDestroyView, so it outlives view
        // recreation; releaseRealPlay nulls it, and a later createPlayer would build a new one.
        releaseRealPlay();
        mCamera = null;
    }

    private void createPlayer() {
        // The guard keeps creation to once. Device info is fetched asynchronously, so until
        // onFetch runs isSupportTalk stays at no support and hold-to-talk does nothing. A fetch
        // error is only printed, which leaves that default in place.
        if (mEZPlayer == null) {
            mEZPlayer = EZCameraUtil.createPlayer(mCamera, this);
            EZCameraUtil.fetchCameraDeviceInfo(mCamera, new EZCameraUtil.OnFetchCameraCaptureListener<EZDeviceInfo>() {
                @Override
                public void onFetch(EZDeviceInfo data) {
                    isSupportTalk = data.isSupportTalk();
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    private void startRealPlay() {
        // The surface holder is set on every call because the surface may be a new view after
        // recreation. The progress bar stays visible until onSuccess or onFail hides it.
        if ( mEZPlayer == null || mSurfaceView == null ) {
            return;
        }
        mEZPlayer.setSurfaceHold(mSurfaceView.getHolder());
        if (!isPlaying) {
            mCameraPlayProgress.setVisibility(View.VISIBLE);
            // A false start result leaves isPlaying false, so the next resume tries again.
            isPlaying = mEZPlayer.startRealPlay();
        }
    }

    private void stopRealPlay() {
        if (mEZPlayer != null) {
            // Sound and talkback are closed before the stream stops. Only when the stop succeeds
            // does the surface get the grey background.
            mEZPlayer.closeSound();
            mEZPlayer.stopVoiceTalk();
            isPlaying = !mEZPlayer.stopRealPlay();
            if (!isPlaying) {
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

    /**
     * Lets a caller set the container directly; onAttach overwrites it and onDetach clears it.
     */
    public void setParent(CameraContainerFragment parent) {
        mParent = parent;
    }

    @Override
    public void onSuccess(Message msg) {
        mCameraPlayProgress.setVisibility(View.GONE);
        if (mSurfaceView != null) {
            mSurfaceView.setBackgroundResource(android.R.color.transparent);
        }
        if (mEZPlayer != null) {
            mEZPlayer.openSound();
            mEZPlayer.startVoiceTalk();
            mEZPlayer.setVoiceTalkStatus(false);
        }
        enableFullScreen();
    }

    @Override
    public void onFail(Message msg) {
        mCameraPlayProgress.setVisibility(View.GONE);
    }

    private void initToolbar() {
        // The title comes from the camera's getName_zh_CN value, and the back button pops the
        // fragment back stack.
        mParent.setTitle(mCamera.getName_zh_CN());
        mParent.enableLeftButton(R.mipmap.back, view -> getFragmentManager().popBackStack());
    }

    private void enableFullScreen() {
        // Both the enter and the exit full-screen clicks are wired here, after playback has
        // started. The parent's right button gets its listener directly, and enableRightButton
        // receives only the icon and null.
        mParent.rightImageButton.setOnClickListener(view -> {
            onFullScreen();
        });
        mExitFullImageView.setOnClickListener(view -> {
            exitFullScreen();
        });
        mParent.enableRightButton(R.mipmap.full_screen_icon, null);
    }

    /**
     * The parent is told first. The surface is then stretched to MATCH_PARENT both ways, with
     * layout params created if missing. The normal button row is hidden and the toolbar and action
     * bar overlays are shown.
     */
    private void onFullScreen() {
        if (mParent != null) {
            mParent.onFullScreen();
        }
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mSurfaceView.setLayoutParams(lp);
        mButtonContainer.setVisibility(View.GONE);
        mToolbarContainer.setVisibility(View.VISIBLE);
        mActionContainer.setVisibility(View.VISIBLE);
    }

    private void exitFullScreen() {
        // Restores the fixed player size from dimension resources in the reverse order of
        // onFullScreen: the local layout first, the parent last.
        int width = getResources().getDimensionPixelOffset(R.dimen.camera_player_width);
        int height = getResources().getDimensionPixelOffset(R.dimen.camera_player_height);

        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.width = width;
        lp.height = height;
        mSurfaceView.setLayoutParams(lp);
        mButtonContainer.setVisibility(View.VISIBLE);
        mToolbarContainer.setVisibility(View.GONE);
        mActionContainer.setVisibility(View.GONE);
        if (mParent != null) {
            mParent.exitFullScreen();
        }
    }

    @OnTouch({R.id.btn_hold_to_talk, R.id.btn_hold_to_talk_full})
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchHoldToTalk(View view, MotionEvent event) {
        // Each hold-to-talk button must contain an ImageView with the id iv_hold_icon, which shows
        // the pressed icon while held. Returning true consumes the gesture, so the UP or CANCEL
        // event still arrives here. CANCEL is handled like UP, so talk stops when the touch is
        // taken away.
        ImageView iconImageView = (ImageView) view.findViewById(R.id.iv_hold_icon);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                iconImageView.setImageResource(R.mipmap.hold_to_talk_p);
                startVoiceTalk();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                iconImageView.setImageResource(R.mipmap.hold_to_talk);
                stopVoiceTalk();
                break;
            default:
                break;
        }
        return true;
    }

    @OnClick({R.id.btn_turn_off, R.id.btn_turn_off_full, R.id.btn_unlock_the_door, R.id.btn_unlock_the_door_full})
    public void onClickHandler(View view) {
        switch (view.getId()) {
            case R.id.btn_turn_off:
            case R.id.btn_turn_off_full:
                // Sends the inverse of the last reported state. A press before any gateway report
                // asks to turn the light on, because isLightOn starts false.
                DeviceCommandUtil.switchLightByDeviceId(getContext(), mCamera.getLightId(), 8, !isLightOn, getClass().getName());
                break;
            case R.id.btn_unlock_the_door:
            case R.id.btn_unlock_the_door_full:
                unlockTheDoor();
                break;
            default:
                break;
        }
    }

    private void unlockTheDoor() {
        // The unlock request is sent by camera id; no result is handled here.
        ETApi.getApi(getContext()).unlockCameraDoor(mCamera.getId());
    }

    private void startVoiceTalk() {
        // RECORD_AUDIO is requested on each press. On grant with half-duplex talkback, the speaker
        // is muted and voice talk turned on, since half-duplex cannot send and receive at once.
        // Any other capability, including none, does nothing. A refusal shows a toast.
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.OnPermissionRequestListener() {
            @Override
            public void onGrant() {
                if (mEZPlayer != null) {
                    switch (isSupportTalk) {
                        case EZTalkbackHalfDuplex: {
                            mEZPlayer.closeSound();
                            mEZPlayer.setVoiceTalkStatus(true);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onRefuse() {
                Toast.makeText(getContext(), R.string.warn_permission_microphone_required, Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    private void stopVoiceTalk() {
        // Mirror of startVoiceTalk for half-duplex only: voice talk is turned off first, then
        // sound reopens.
        if (mEZPlayer != null) {
            switch (isSupportTalk) {
                case EZTalkbackHalfDuplex: {
                    mEZPlayer.setVoiceTalkStatus(false);
                    mEZPlayer.openSound();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 收到网关发送的消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRecieved(GatewayEventMsg gatewayEventMsg) {
        // Runs on the main thread.
        Configuration configuration = Configuration.getInstance(getContext());
        GWReceiverData gwReceiverData = gatewayEventMsg.getGwReceiverData();

        // Only messages addressed to the group address of the camera's linked light for the given
        // action code are handled. The value is parsed as an integer and any positive number means
        // on, so "0" gives off and "100" gives on. Both copies of the button icon are updated.
        String lightGroupAddress = DataUtils.findGroupAddressByAction(configuration.getDeviceById(mCamera.getLightId()), 58);
        if (gwReceiverData != null && lightGroupAddress.equals(gwReceiverData.getGroupAddr())) {
            isLightOn = Integer.parseInt(gwReceiverData.getValue()) > 0;
            if (isLightOn) {
                ((ImageView)turnOffButton.findViewById(R.id.iv_on_off_icon)).setImageResource(R.mipmap.turn_off_icon_p);
                ((ImageView)turnOffFullButton.findViewById(R.id.iv_on_off_icon)).setImageResource(R.mipmap.turn_off_icon_p);
            } else {
                ((ImageView)turnOffButton.findViewById(R.id.iv_on_off_icon)).setImageResource(R.mipmap.turn_off_icon);
                ((ImageView)turnOffFullButton.findViewById(R.id.iv_on_off_icon)).setImageResource(R.mipmap.turn_off_icon);
            }
        }
    }
}
