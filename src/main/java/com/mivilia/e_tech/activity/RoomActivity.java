/*
 * Shows one room of the current house, decoded from a JSON intent extra, as a background image,
 * light buttons placed over a container, a bar of scenes and a row of controllers for the other
 * devices. Device state arrives two ways: as gateway events pushed over EventBus while the TCP
 * gateway link is up, and as ETApi polls run on a Timer while it is not. Both paths write values
 * into the room's GroupAddressStatus objects, repost lighting states on EventBus and keep fanMap
 * in step. Light, fan and scene commands go to the gateway when it is connected and to ETApi
 * otherwise. In demo mode they only change local UI or post made-up statuses. The timer exists
 * only between onResume and onPause.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.api.RetryWithDelay;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GAddr;
import com.mivilia.e_tech.core.domain.GroupAddress;
import com.mivilia.e_tech.core.domain.GroupAddressStatus;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.event.GatewayConnectEventMsg;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.core.event.RoomEditEvent;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWDigitalTrans;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.GWReceiverData;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;
import com.mivilia.e_tech.databinding.ActivityRoomBinding;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.event.SceneOrderMsg;
import com.mivilia.e_tech.event.UpdateScenesMsg;
import com.mivilia.e_tech.fragment.AirConControlFragment;
import com.mivilia.e_tech.fragment.BlindsControlFragment;
import com.mivilia.e_tech.fragment.CurtainsControlFragment;
import com.mivilia.e_tech.fragment.FloorHeatControlFragment;
import com.mivilia.e_tech.fragment.GeneralSwitchControlFragment;
import com.mivilia.e_tech.fragment.LightControlFragment;
import com.mivilia.e_tech.fragment.ShadesControlFragment;
import com.mivilia.e_tech.fragment.TVControlFragment;
import com.mivilia.e_tech.widget.LabeledToggleButton;
import com.mivilia.e_tech.widget.LightButton;
import com.mivilia.e_tech.widget.RoomControllers;
import com.mivilia.e_tech.widget.ScenesBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActivity extends BaseActivity {

    /**
     * Key of the intent extra that holds the room as Gson JSON; it is read here and reused to pass
     * the room on to RoomEditActivity and SceneSettingsActivity.
     */
    public static final String EXTRA_ROOM = "extra_room";

    /**
     * Captured once in onCreate; onConfigurationUpdate compares incoming messages against it so
     * that updates for other houses are ignored.
     */
    private long houseId;

    /**
     * Replaced wholesale by RoomEditEvent and onConfigurationUpdate; callbacks and timer tasks
     * read the field when they run, so they see whichever instance is current.
     */
    private Room room;
    /**
     * Last known on/off per fan device id, filled from gateway and polled statuses and flipped by
     * toggleFanSwitch; a device missing from the map counts as off.
     */
    private HashMap<Long, Boolean> fanMap = new HashMap<>();

    /**
     * Non-null only while the activity is resumed and polling is allowed; updateDevicesStatus and
     * the gateway connect handler test it for null to decide whether another poll is scheduled.
     */
    private Timer timer;

    /**
     * Demo-mode brightness statuses by device id, filled when a scene runs in demo mode or a
     * matching status arrives, and replayed when a light's adjust dialog opens.
     */
    private HashMap<Long, GroupAddressStatus> brightnessCache = new HashMap<>();

    private ActivityRoomBinding binding;

    @Override
    protected void initViewBinding() {
        // Every binding access in this class depends on this inflation having happened first.
        binding = ActivityRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableNavBack();

        // Taken from preferences rather than the intent, so the room is assumed to belong to the
        // house selected at launch.
        houseId = mPrefs.getCurHouseId();

        String roomStr = getIntent().getStringExtra(EXTRA_ROOM);
        Gson gson = new Gson();
        // The extra must hold a Room JSON, since every following call dereferences room.
        room = gson.fromJson(roomStr, Room.class);

        setTitle(room.getName(mLanguage));
        // setLights only queues its work on the container, so buttons are created after layout,
        // while the other setup steps run immediately.
        setBackground();
        setActionButtons();
        setLights();
        setRoomDevices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        House curHouse = mPrefs.getCurHouse();
        // The edit menu appears only for a current house whose role is not "guest"; with no
        // current house there is no menu.
        if (curHouse != null && !"guest".equals(curHouse.getRole())) {
            getMenuInflater().inflate(R.menu.room, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            Intent intent = new Intent(this, RoomEditActivity.class);
            Gson gson = new Gson();
            // The current room is serialised again here, so changes applied through RoomEditEvent
            // or a configuration update are what the editor receives.
            String roomStr = gson.toJson(room);
            intent.putExtra(EXTRA_ROOM, roomStr);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Timer is needed on each resume because onPause cancels the previous one and a
        // cancelled Timer cannot schedule tasks.
        timer = new Timer();
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // In demo mode this first task does nothing and therefore never starts the
                    // polling chain that updateDevicesStatus continues.
                    if (mPrefs.isDemoMode()) return;

                    // Only non-empty id arrays are requested; with no ids nothing calls
                    // updateDevicesStatus, so no follow-up poll is scheduled.
                    long[] gAddrIds = DataUtils.findStatusGAddrIdsExcludeAC(room.getDevices());
                    if (gAddrIds.length > 0) {
                        ETApi.getApi(RoomActivity.this).getGroupAddressesByIds(gAddrIds)
                                .retryWhen(new RetryWithDelay(3, 2000))
                                .subscribe(groupAddresses -> {
                                    updateDevicesStatus(groupAddresses);
                                }, throwable -> {
                                    throwable.printStackTrace();
                                });
                    }

                    // The meter address is fetched separately and its current value is shown in
                    // the title as a float next to the room name; an empty value leaves the title
                    // unchanged.
                    String addr = room.getRoomInfo().getMeterAddr();
                    if (!TextUtils.isEmpty(addr)) {
                        ETApi.getApi(RoomActivity.this).getGroupAddress(addr)
                                .subscribe(groupAddress -> {
                                    if (!TextUtils.isEmpty(groupAddress.getCurrentValue())) {
                                        setTitle(getString(R.string.room_temperature, room.getName(mLanguage), Float.valueOf(groupAddress.getCurrentValue())));
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                });
                    }
                }
            }, 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilds the scene bar from the current Configuration and stored order each time the
        // activity comes to the front.
        setActionButtons();
    }

    @Override
    public void onPause() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field is what stops the polling chain, because updateDevicesStatus
            // schedules the next poll only while timer is non-null; scheduling on a cancelled
            // Timer would throw IllegalStateException.
            timer = null;
        }
        super.onPause();
    }

    /**
     * A new TimerTask is built for every poll because java.util.Timer refuses to schedule a task
     * instance that has already been scheduled.
     */
    private TimerTask newFetchTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // While the gateway is connected, pushed events supply the state, so the task
                // returns early; nothing then calls updateDevicesStatus, which ends the polling
                // chain.
                if (TcpClientConnector.getInstance().isConnect()) return;

                long[] gAddrIds = DataUtils.findStatusGAddrIdsExcludeAC(room.getDevices());
                if (gAddrIds.length > 0) {
                    ETApi.getApi(RoomActivity.this).getGroupAddressesByIds(gAddrIds)
                            .retryWhen(new RetryWithDelay(3, 2000))
                            .subscribe(groupAddresses -> {
                                updateDevicesStatus(groupAddresses);
                            }, throwable -> {
                                throwable.printStackTrace();
                            });
                }

                String addr = room.getRoomInfo().getMeterAddr();
                if (!TextUtils.isEmpty(addr)) {
                    ETApi.getApi(RoomActivity.this).getGroupAddress(addr)
                            .subscribe(groupAddress -> {
                                if (!TextUtils.isEmpty(groupAddress.getCurrentValue())) {
                                    setTitle(getString(R.string.room_temperature, room.getName(mLanguage), Float.valueOf(groupAddress.getCurrentValue())));
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                            });
                }
            }
        };
    }

    /**
     * Picks the background in priority order: a local file path stored in preferences for this
     * house and room, then the room's phone background URL downloaded through ETApi, then the
     * bundled image. It runs again on RoomEditEvent.
     */
    private void setBackground() {
        String path = mPrefs.getRoomBgPath(mPrefs.getCurHouseId(), room.getRoomInfo().getRoomId());
        if (path != null) {
            binding.bg.setImageDrawable(BitmapDrawable.createFromPath(path));
        } else {
            String url = room.getRoomInfo().getPhoneBg();
            if (url != null) {
                ETApi.getApi(this).downloadImage(url)
                        .subscribe(bitmap -> {
                            binding.bg.setImageBitmap(bitmap);
                        }, throwable -> {
                            throwable.printStackTrace();
                        });
            } else {
                binding.bg.setImageResource(R.mipmap.bg);
            }
        }
    }

    private void setActionButtons() {
        Configuration config = Configuration.getInstance(this);
        // With no Configuration loaded, the scene bar keeps whatever scenes and listener it
        // already had.
        if (config == null) return;
        long[] order = mPrefs.getScenesOrder(mPrefs.getCurHouseId(), room.getId());
        // Scenes are chosen by the room-info id, the current user and public visibility, and
        // ordered by the order saved in preferences for this house and room.
        ArrayList<Scene> scenes = config.getScenesByRoomAndUserAndPublicInOrder(room.getRoomInfo().getRoomId(), mPrefs.getUserId(), order);
        binding.scenesBar.setScenes(scenes);
        binding.scenesBar.setListener(new ScenesBar.Listener() {
            @Override
            public void onAction(Enum action) {
                // Only the SETTINGS action is handled; any other enum action is ignored.
                if (Enums.Scene.SETTINGS == action) {
                    Intent intent = new Intent(RoomActivity.this, SceneSettingsActivity.class);
                    Gson gson = new Gson();
                    String roomStr = gson.toJson(room);
                    intent.putExtra(EXTRA_ROOM, roomStr);
                    startActivity(intent);
                }
            }

            @Override
            public void onAction(Scene scene) {
                // Demo mode fakes the result of a scene: for each controlled item that targets a
                // light of this room and has a config, it posts a boolean status. For example,
                // brightness 40 posts "1" and caches a one-byte status "40" for the adjust dialog,
                // brightness 0 posts "0", and no brightness falls back to the config's on/off
                // flag.
                if (mPrefs.isDemoMode()) {
                    ArrayList<Long> lights = new ArrayList<>();
                    Device[] devices = room.getDevices();
                    for (Device device : devices) {
                        if (device.getDeviceType() == Enums.DeviceType.LIGHT_SW
                                || device.getDeviceType() == Enums.DeviceType.LIGHT_DIM) {
                            lights.add(device.getDeviceInfo().getDeviceId());
                        }
                    }
                    Scene.Item[] items = scene.getSceneItems();
                    for (Scene.Item item : items) {
                        if (!item.isControlled() || !lights.contains(item.getDeviceId()) || item.getConfig() == null) {
                            continue;
                        }
                        GroupAddressStatus groupAddressStatus = new GroupAddressStatus();
                        groupAddressStatus.setDeviceId(item.getDeviceId());
                        groupAddressStatus.setDpt(GWActionAndStates.KnxDptType.KnxDptBoolean);
                        Integer brightness = item.getConfig().getBrightness();
                        if (brightness != null) {
                            groupAddressStatus.setValue(brightness == 0 ? "0" : "1", true);
                            GroupAddressStatus brightnessGroupAddressStatus = new GroupAddressStatus();
                            brightnessGroupAddressStatus.setDeviceId(item.getDeviceId());
                            brightnessGroupAddressStatus.setDpt(GWActionAndStates.KnxDptType.KnxDptUnsignedValue1Byte);
                            brightnessGroupAddressStatus.setValue(String.valueOf(brightness), true);
                            brightnessCache.put(item.getDeviceId(), brightnessGroupAddressStatus);
                        } else {
                            groupAddressStatus.setValue(item.getConfig().getOnOff() ? "1" : "0", true);
                        }
                        EventBus.getDefault().post(groupAddressStatus);
                    }
                } else {
                    // When connected, a scene stored in the gateway is triggered by sending its
                    // value to its group address as a scene type, and otherwise GWIntentService
                    // plays the items one by one. Without a gateway link, ETApi runs the scene by
                    // id and a success result is ignored.
                    if (TcpClientConnector.getInstance().isConnect()) {
                        if (scene.getSceneInfo().isStoreInGateway()) {
                            GWIntentService.sendValue2Device(RoomActivity.this, scene.getSceneInfo().getgAddr(), scene.getSceneInfo().getValue(), GWActionAndStates.KnxDptType.KnxDptScene);
                        } else {
                            GWIntentService.processSceneItems(RoomActivity.this, scene);
                        }
                    } else {
                        ETApi.getApi(RoomActivity.this).doScene(scene.getSceneId()).subscribe(element -> {

                        }, throwable -> {
                            throwable.printStackTrace();
                        });
                    }
                }
            }
        });
    }

    /**
     * Has no thread mode, so EventBus delivers it on the posting thread. In demo mode it caches
     * statuses whose group address role id is 6, which also catches the statuses this class itself
     * posts from goAdjust.
     */
    @Subscribe
    public void onDemoBrightnessUpdate(GroupAddressStatus status) {
        if (mPrefs.isDemoMode() && status.getGroupAddressModel() != null && status.getGroupAddressModel().getgAddrRoleId() == 6) {
            brightnessCache.put(status.getDeviceId(), status);
        }
    }

    /**
     * Being sticky, the message is delivered even if it was posted before this activity
     * registered. It is removed after handling, whether or not it matched this room, so later
     * registrations do not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SceneOrderMsg msg) {
        // The order carried in the message is used directly instead of the one in preferences.
        if (msg.getRoomId() == room.getId()) {
            Configuration config = Configuration.getInstance(this);
            if (config == null) return;
            long[] order = msg.getScenesOrder();
            ArrayList<Scene> scenes = config.getScenesByRoomAndUserAndPublicInOrder(room.getId(), mPrefs.getUserId(), order);
            binding.scenesBar.setScenes(scenes);
        }
        EventBus.getDefault().removeStickyEvent(msg);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateScenesMsg msg) {
        // Both the stored order and the scene query use this room's id.
        long[] order = mPrefs.getScenesOrder(mPrefs.getCurHouseId(), room.getId());
        Configuration config = Configuration.getInstance(this);
        if (config == null) return;
        ArrayList<Scene> scenes = config.getScenesByRoomAndUserAndPublicInOrder(room.getId(), mPrefs.getUserId(), order);
        binding.scenesBar.setScenes(scenes);
        EventBus.getDefault().removeStickyEvent(msg);
    }

    /**
     * This sticky event is not removed, so each registration receives the last posted edit again;
     * only an edit of the same room id replaces the field. Only the title and background are
     * refreshed, while lights and controllers stay as built.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomEditEvent event) {
        if (room.getId() == event.getRoom().getId()) {
            room = event.getRoom();
            setTitle(room.getName(mLanguage));
            setBackground();
        }
    }

    /**
     * Handles values pushed by the gateway on the main thread. Statuses of this room's devices
     * that use the received group address take the new value. Lighting states are reposted for the
     * light buttons and dialogs, and fan states update fanMap and the matching controller toggle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGatewayEvent(GatewayEventMsg msg) {
        GWReceiverData gwReceiverData = msg.getGwReceiverData();
        List<GroupAddressStatus> statusList = DataUtils.findStatusListByDeviceGroupAddress(room.getDevices(), gwReceiverData.getGroupAddr());
        if (statusList.size() > 0) {
            for (GroupAddressStatus status : statusList) {
                status.setValue(msg.getGwReceiverData().getValue());
                int stateId = GWActionAndStates.stateForRoleId(status.getGroupAddressModel().getgAddrRoleId());
                if (stateId == GWActionAndStates.GWStates.ETDeviceLightStateOnOff
                        || stateId == GWActionAndStates.GWStates.ETDeviceLightStateBrightness
                        || stateId == 0x55) {
                    //status of lighting
                    EventBus.getDefault().post(status);
                } else if (stateId == GWActionAndStates.GWStates.ETDeviceFanStateOnOff) {
                    // The cast assumes a fan on/off status yields a Boolean value.
                    fanMap.put(status.getDeviceId(), (boolean) status.getValue());
                    binding.roomControllers.setFanChecked(status.getDeviceId(), (boolean) status.getValue());
                }
            }
        }
        // A value on the room's meter address is decoded as a temperature and shown in the title,
        // in the same format the polling path uses.
        if (gwReceiverData.getGroupAddr() != null && gwReceiverData.getGroupAddr().equals(room.getRoomInfo().getMeterAddr())) {
            double temperatureFromString = GWDigitalTrans.getTemperatureFromString(gwReceiverData.getValue());
            setTitle(getString(R.string.room_temperature, room.getName(mLanguage), temperatureFromString));
        }
    }

    /**
     * Runs on the posting thread. On disconnect, and only while a timer exists, polling restarts
     * 500 ms later on a fresh Timer. On connect the timer is cancelled and nulled, so after a
     * connect-then-disconnect sequence polling resumes only at the next onResume.
     */
    @Subscribe
    public void onGatewayEvent(GatewayConnectEventMsg msg) {
        if (!msg.isConnected()) {
            if (timer != null) {
                timer.cancel();
                timer = new Timer();
                timer.schedule(newFetchTask(), 500L);
            }
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationUpdate(ConfigurationUpdateMsg msg) {
        // Re-reads this room from the new configuration by id and rebuilds only the scene bar; the
        // light buttons and device controllers are left as they were.
        if (msg.getHouseId() == houseId) {
            long roomId = room.getId();
            Configuration config = Configuration.getInstance(this);
            if (config == null) return;
            room = config.getRoomById(roomId);
            setActionButtons();
        }
    }

    /**
     * Builds the controller row from every device that is not in the LIGHT category and hides the
     * row when there is none.
     */
    private void setRoomDevices() {
        ArrayList<Device> devices = new ArrayList<>();
        for (Device device : room.getDevices()) {
            if (device.getDeviceInfo().getDeviceCategoryId() != Enums.DeviceCategory.LIGHT.getId()) {
                devices.add(device);
            }
        }
        if (devices.size() == 0) {
            binding.roomControllers.setVisibility(View.GONE);
            return;
        }
        // Sorts by ascending position index; for example, indices 3 and 1 compare as 2, so index 1
        // comes first. A missing position on either side compares as equal, and Collections.sort
        // is stable, so such devices keep their relative order.
        Collections.sort(devices, (o1, o2) -> {
                    if (o1.getDeviceInfo() == null || o1.getDeviceInfo().getPosition() == null || o2.getDeviceInfo() == null || o2.getDeviceInfo().getPosition() == null) {
                        return 0;
                    }
                    return o1.getDeviceInfo().getPosition().getIndex() - o2.getDeviceInfo().getPosition().getIndex();
                }
        );
        binding.roomControllers.setDevices(devices);
        binding.roomControllers.setActionListener(new RoomControllers.Listener() {
            @Override
            public void onAction(Device device) {
                long deviceId = device.getDeviceInfo().getDeviceId();
                // Each category opens its own dialog; categories not listed, such as FAN, do
                // nothing here, and fans are handled by the toggle callback below.
                switch (device.getDeviceCategory()) {
                    case AC:
                        showAirConControl(deviceId);
                        break;
                    case FLOOR_HEAT:
                        showFloorHeatControl(deviceId);
                        break;
                    case TV:
                        showTVControl(deviceId);
                        break;
                    case CURTAIN:
                        showCurtainsControl(deviceId);
                        break;
                    case BLIND:
                        showShuttersControl(deviceId);
                        break;
                    case SHADE:
                        showShadeControl(deviceId);
                        break;
                    case GENERAL_SWITCH:
                        showGeneralSwitchControl(deviceId);
                        break;
                }
            }

            @Override
            public void onAction(LabeledToggleButton button, Device device) {
                // Only fan devices react to the toggle button; other categories ignore it.
                if (device.getDeviceCategory() == Enums.DeviceCategory.FAN) {
                    toggleFanSwitch(button, device.getDeviceInfo().getDeviceId());
                }
            }
        });
    }

    /**
     * Applies a polled batch in the same way as onGatewayEvent, posting lighting states and
     * updating fan state, and then continues polling. An empty batch changes nothing but still
     * schedules the next poll.
     */
    private void updateDevicesStatus(GroupAddress[] groupAddresses) {
        for (GroupAddress groupAddress : groupAddresses) {
            List<GroupAddressStatus> statusList = DataUtils.findStatusListByDeviceGroupAddress(room.getDevices(), groupAddress.getAddr());
            if (statusList.size() > 0) {
                for (GroupAddressStatus status : statusList) {
                    status.setValue(groupAddress.getCurrentValue(), true);
                    int stateId = GWActionAndStates.stateForRoleId(status.getGroupAddressModel().getgAddrRoleId());
                    if (stateId == GWActionAndStates.GWStates.ETDeviceLightStateOnOff
                            || stateId == GWActionAndStates.GWStates.ETDeviceLightStateBrightness
                            || stateId == 0x55) {
                        // status of lighting
                        EventBus.getDefault().post(status);
                    } else if (stateId == GWActionAndStates.GWStates.ETDeviceFanStateOnOff) {
                        fanMap.put(status.getDeviceId(), (boolean) status.getValue());
                        binding.roomControllers.setFanChecked(status.getDeviceId(), (boolean) status.getValue());
                    }
                }
            }
        }
        // This reschedule is what makes polling repeat, about every 500 ms plus request time,
        // until onPause or a connect event nulls the timer or newFetchTask returns early.
        if (timer != null) {
            timer.schedule(newFetchTask(), 500L);
        }
    }

    private void setLights() {
        // Posting to the container delays this code until after layout; before that, its width and
        // height would read 0 and every button would be placed off position.
        binding.lightsContainer.post(() -> {
            int skeletonWidth = binding.lightsContainer.getWidth();
            int skeletonHeight = binding.lightsContainer.getHeight();

            // 64 dp converted to pixels, for example 192 px at density 3.
            int lightBtnSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
            Device[] devices = room.getDevices();
            for (Device device : devices) {
                if (device.getDeviceInfo().getDeviceCategoryId() == Enums.DeviceCategory.LIGHT.getId()) {
                    LightButton lightButton = new LightButton(RoomActivity.this, device);
                    lightButton.setListener(new LightButton.Listener() {
                        @Override
                        public void onCheckedChanged(LightButton btn, boolean value) {
                            switchLight(btn, value);
                        }

                        @Override
                        public void goAdjust(LightButton btn) {
                            // The dialog opens in every mode. In demo mode a cached brightness is
                            // also posted after 200 ms, because show() commits the fragment
                            // asynchronously.
                            showLightKnobSwitch(btn.getLightDevice());
                            if (mPrefs.isDemoMode() && brightnessCache.containsKey(btn.getLightDeviceId())) {
                                btn.postDelayed(() -> {
                                    GroupAddressStatus groupAddressModel = brightnessCache.get(btn.getLightDeviceId());
                                    GAddr[] gAddrs = btn.getLightDevice().getgAddrs();
                                    for (GAddr gAddr : gAddrs) {
                                        // Attaches the device's group address with role id 6 to
                                        // the cached status before posting; with no such address,
                                        // the status keeps the model it already had.
                                        if (gAddr.getgAddrRoleId() == 6) {
                                            groupAddressModel.setGroupAddressModel(gAddr);
                                            break;
                                        }
                                    }
                                    EventBus.getDefault().post(groupAddressModel);
                                }, 200);
                            }
                        }
                    });

                    // position is given in percent of the container size
                    Device.Position position = device.getDeviceInfo().getPosition();
                    FrameLayout.LayoutParams lightBtnLayoutParams = new FrameLayout.LayoutParams(lightBtnSize, lightBtnSize);
                    // Multiplying before dividing truncates only once, and subtracting half the
                    // size centres the button on the point. For example, left 50 in a 1080 px
                    // container with a 192 px button gives 540 - 96 = 444.
                    lightBtnLayoutParams.leftMargin = position.getLeft() * skeletonWidth / 100 - lightBtnSize / 2;
                    lightBtnLayoutParams.topMargin = position.getTop() * skeletonHeight / 100 - lightBtnSize / 2;
                    binding.lightsContainer.addView(lightButton, lightBtnLayoutParams);
                }
            }
        });
    }

    /**
     * In demo mode only the button changes state. With a gateway link, the on or off group address
     * receives a boolean, and the listener is keyed by the on/off state address. Without one,
     * ETApi controls the light and the button is checked only on success.
     */
    private void switchLight(LightButton btn, boolean checked) {
        Device lightDevice = btn.getLightDevice();
        if (mPrefs.isDemoMode()) {
            btn.setChecked(checked);
            return;
        }
        if (TcpClientConnector.getInstance().isConnect()) {
            int action = checked ? GWActionAndStates.GWActions.ETDeviceLightTurnOn : GWActionAndStates.GWActions.ETDeviceLightTurnOff;
            GWIntentService.sendValue2Device(this, DataUtils.findGroupAddressByAction(lightDevice, action), checked, GWActionAndStates.KnxDptType.KnxDptBoolean, new TcpClientConnector.Listener(DataUtils.findGroupAddressByState(lightDevice, GWActionAndStates.GWStates.ETDeviceLightStateOnOff)) {
                @Override
                public void onStatus(String value) {
                    // Any reply other than null, "null" or "00" counts as on, for example "01";
                    // the button is updated through post because the callback may arrive off the
                    // UI thread.
                    boolean onOff = value != null && !value.equals("null") && !value.equals("00");
                    btn.post(new Runnable() {
                        @Override
                        public void run() {
                            btn.setChecked(onOff);
                        }
                    });
                }
            });
        } else {
            long deviceId = lightDevice.getDeviceInfo().getDeviceId();
            ETApi.getApi(this).controlLight(checked ? Enums.LightAction.TURN_ON : Enums.LightAction.TURN_OFF, deviceId, null)
                    .subscribe(element -> {
                        btn.setChecked(checked);
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        }
    }

    /**
     * A tag lookup keeps repeated taps from stacking a second copy of the same dialog.
     */
    private boolean isShowingFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    private void showLightKnobSwitch(Device lightDevice) {
        if (isShowingFragment("light_control")) return;
        LightControlFragment.newInstance(lightDevice).show(getSupportFragmentManager(), "light_control");
    }

    private void showAirConControl(long deviceId) {
        if (isShowingFragment("aircon_control")) return;
        AirConControlFragment.newInstance(deviceId).show(getSupportFragmentManager(), "aircon_control");
    }

    private void showFloorHeatControl(long deviceId) {
        if (isShowingFragment("floor_heat_control")) return;
        FloorHeatControlFragment.newInstance(deviceId).show(getSupportFragmentManager(), "floor_heat_control");
    }

    private void showTVControl(long deviceId) {
        if (isShowingFragment("tv_control")) return;
        TVControlFragment.newInstance(deviceId).show(getSupportFragmentManager(), "tv_control");
    }

    private void showCurtainsControl(long deviceId) {
        if (isShowingFragment("curtains_control")) return;
        CurtainsControlFragment.newInstance(deviceId).show(getSupportFragmentManager(), "curtains_control");
    }

    private void showShuttersControl(long deviceId) {
        if (isShowingFragment("blinds_control")) return;
        BlindsControlFragment.newInstance(deviceId).show(getSupportFragmentManager(), "blinds_control");
    }

    private void showShadeControl(long deviceId) {
        if (isShowingFragment("shades_control")) return;
        ShadesControlFragment.newInstance(deviceId).show(getSupportFragmentManager(), "shades_control");
    }

    /**
     * Reads the previous fan state, treating an unknown device as off, and stores its inverse
     * before sending, so fanMap holds the requested state until a status update overwrites it.
     */
    private void toggleFanSwitch(LabeledToggleButton btn, long deviceId) {
        boolean checked = fanMap.containsKey(deviceId) ? fanMap.get(deviceId) : false;
        fanMap.put(deviceId, !checked);

        if (mPrefs.isDemoMode()) {
            btn.setChecked(!checked);
            return;
        }

        if (TcpClientConnector.getInstance().isConnect()) {
            Configuration configuration = Configuration.getInstance(this);
            if (configuration == null) return;
            Device device = configuration.getDeviceById(deviceId);

            // The action is chosen from the previous state: a fan that was on gets turn-off, and
            // the value sent is the one GWActionAndStates maps to that action.
            int action = checked ? GWActionAndStates.GWActions.ETDeviceFanTurnOff : GWActionAndStates.GWActions.ETDeviceFanTurnOn;
            GWIntentService.sendValue2Device(this
                    , DataUtils.findGroupAddressByAction(device, action)
                    , GWActionAndStates.valueForDeviceAction(action), GWActionAndStates.KnxDptType.KnxDptBoolean
                    , new TcpClientConnector.Listener(DataUtils.findGroupAddressByState(device, GWActionAndStates.GWStates.ETDeviceFanStateOnOff)) {
                        @Override
                        public void onStatus(String value) {
                            // Same reply rule as for lights: null, "null" or "00" means off, and
                            // anything else means on.
                            boolean onOff = value != null && !value.equals("null") && !value.equals("00");
                            btn.post(new Runnable() {
                                @Override
                                public void run() {
                                    btn.setChecked(onOff);
                                }
                            });
                        }
                    });
        } else {
            ETApi.getApi(this).controlFan(checked ? Enums.FanAction.TURN_OFF : Enums.FanAction.TURN_ON, deviceId)
                    .subscribe(element -> {
                        // In the ETApi path the button follows the requested state only after the
                        // call succeeds.
                        btn.setChecked(!checked);
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        }
    }

    private void showGeneralSwitchControl(long deviceId) {
        if (isShowingFragment("general_switch_control")) return;
        GeneralSwitchControlFragment.newInstance(deviceId).show(getSupportFragmentManager(), "general_switch_control");
    }

}
