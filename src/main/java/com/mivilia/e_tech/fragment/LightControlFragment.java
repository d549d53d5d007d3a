/*
 * Shows a dialog with a brightness knob for one light device, which is rebuilt from JSON in the
 * arguments. When opened, it loads the device's current state either from the gateway over TCP or
 * from the web API. Knob swipes are sent back the same way, or in demo mode posted as
 * GroupAddressStatus events on EventBus. Incoming gateway and API events go through setValueToUi
 * into the onOff and brightness fields and the knob, but are dropped while settingValueToGW is
 * set. The fragment registers with EventBus in onActivityCreated and unregisters in onDestroy.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GAddr;
import com.mivilia.e_tech.core.domain.GroupAddress;
import com.mivilia.e_tech.core.domain.GroupAddressStatus;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWActions;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWStates;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.GWReceiverData;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;
import com.mivilia.e_tech.databinding.FragmentLightKnobSwitchBinding;
import com.mivilia.e_tech.widget.LightKnobSwitchView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LightControlFragment extends DialogFragment {
    protected static final String EXTRA_DEVICE = "extra_device";
    private Device device;
    private long deviceId;

    private boolean onOff;

    /**
     * Brightness on a 0 to 255 scale, set from the knob ratio times 255 or from a received status
     * value.
     */
    private int brightness;


    private FragmentLightKnobSwitchBinding binding;

    private boolean isDemo;

    /**
     * Set by every swipe. On the live path a timer clears it 500 ms later, and while it is set
     * both event handlers ignore incoming values.
     */
    private boolean settingValueToGW;

    /**
     * Holds the pending send for the latest swipe. Each swipe cancels the previous timer, so
     * swipes less than 100 ms apart send only the last brightness.
     */
    private Timer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Layer);
        Bundle arguments = getArguments();

        // Without arguments, device stays null and deviceId stays 0.
        if (arguments != null) {
            String json = arguments.getString(EXTRA_DEVICE);
            device = new Gson().fromJson(json, Device.class);
            deviceId = device.getDeviceInfo().getDeviceId();
        }
    }

    /**
     * The device travels as JSON in the arguments bundle, so onCreate parses it back into a new
     * Device object when the fragment is created or recreated.
     */
    public static LightControlFragment newInstance(Device device) {
        LightControlFragment fragment = new LightControlFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DEVICE, new Gson().toJson(device));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLightKnobSwitchBinding.inflate(inflater);
        binding.knobSwitch.setOnSwipeListener(new LightKnobSwitchView.OnSwipeListener() {
            private boolean executing = false;

            @Override
            public void onSwipe(float ratio) {
                // The cast truncates, so a ratio of 0.5 gives 127.5 and then 127.
                brightness = (int) (ratio * 255);
                settingValueToGW = true;
                if (isDemo) {
                    // In demo mode the new state is only posted locally instead of being sent to a device
                    int deviceTypeId = device.getDeviceInfo().getDeviceTypeId();
                    // Looks up the role ids of the on/off and brightness states for this device
                    // type. Each group address with one of these roles gets a status event
                    // carrying the new value.
                    int onOffRoleId = GWActionAndStates.getStateRoleId(deviceTypeId, GWStates.ETDeviceLightStateOnOff);
                    int brightnessRoleId = GWActionAndStates.getStateRoleId(deviceTypeId, GWStates.ETDeviceLightStateBrightness);
                    for (GAddr addr : device.getgAddrs()
                    ) {
                        if (addr.getgAddrRoleId() == onOffRoleId) {
                            addr.setDeviceTypeId(deviceTypeId);
                            GroupAddressStatus status = new GroupAddressStatus();
                            status.setGroupAddressModel(addr);
                            status.setDpt(GWActionAndStates.dptForRoleId(onOffRoleId));
                            status.setDeviceId(device.getDeviceInfo().getDeviceId());
                            // On/off follows brightness: 0 gives "0", and any other value gives
                            // "1".
                            status.setValue(brightness == 0 ? "0" : "1", true);
                            EventBus.getDefault().post(status);
                        } else if (addr.getgAddrRoleId() == brightnessRoleId) {
                            addr.setDeviceTypeId(deviceTypeId);
                            GroupAddressStatus status = new GroupAddressStatus();
                            status.setGroupAddressModel(addr);
                            status.setDpt(GWActionAndStates.dptForRoleId(brightnessRoleId));
                            status.setDeviceId(device.getDeviceInfo().getDeviceId());
                            status.setValue(String.valueOf(brightness), true);
                            EventBus.getDefault().post(status);
                        }
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // A cancelled java.util.Timer cannot take new tasks, so each swipe needs a new
                    // one.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // With a live gateway connection, the value goes straight to the group
                            // address for the set-brightness action as a 1-byte unsigned KNX
                            // value. Otherwise the web API is called, its result is ignored and
                            // errors are only printed.
                            if (TcpClientConnector.getInstance().isConnect()) {
                                GWIntentService.sendValue2Device(getContext(),
                                        DataUtils.findGroupAddressByAction(device, GWActions.ETDeviceLightSetBrightness),
                                        brightness, KnxDptType.KnxDptUnsignedValue1Byte);

                            } else {

                                ETApi.getApi(getContext())
                                        .controlLight(Enums.LightAction.SET_BRIGHTNESS, deviceId, brightness)
                                        .subscribe(element -> {

                                        }, Throwable::printStackTrace);

                            }
                        }
                    }, 100L);
                    // This task shares the timer with the send, so cancelling on a new swipe also
                    // drops it, and the new swipe schedules its own reset.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            settingValueToGW = false;
                        }
                    }, 500L);
                }
            }
        });
        // Restores the knob when the view is rebuilt on an instance that already holds a
        // brightness. At 0, the knob is left at its default.
        if (brightness > 0) {
            binding.knobSwitch.setRatio((float) brightness / 255);
        }
        binding.close.setOnClickListener(this::close);
        binding.outerBlock.setOnClickListener(this::close);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Demo mode has no device to query, so the initial state load is skipped.
        isDemo = Prefs.get(getContext()).isDemoMode();
        if (isDemo) return;
        if (TcpClientConnector.getInstance().isConnect()) {
            GWIntentService.getDeviceState(getContext(), device);
        } else {

            // The API path requests only the device's status addresses, and makes no request when
            // there are none.
            long[] statusGAddrIds = DataUtils.findStatusGAddrIds(device);
            if (statusGAddrIds.length > 0) {
                ETApi.getApi(getContext()).getGroupAddressesByIds(statusGAddrIds)
                        .subscribe(addresses -> {
                            updateDeviceStatus(addresses);
                        }, Throwable::printStackTrace);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling stops any send or flag reset still pending after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void close(View view) {
        dismiss();
    }

    @Subscribe
    public void onGatewayEvent(GatewayEventMsg ev) {
        if (settingValueToGW) return;
        GWReceiverData gwReceiverData = ev.getGwReceiverData();
        List<GroupAddressStatus> gaddrStatusList =
                DataUtils.findStatusListByDeviceGroupAddress(device, gwReceiverData.getGroupAddr());
        if (gaddrStatusList.size() > 0) {
            for (GroupAddressStatus item : gaddrStatusList) {
                item.setValue(ev.getGwReceiverData().getValue());
                setValueToUi(item);
            }
        }
    }

    @Subscribe
    public void onAPIEvent(GroupAddressStatus ev) {
        if (settingValueToGW) return;
        // Events for other devices are ignored, since every open fragment receives all posted
        // statuses.
        if (ev.getDeviceId() != deviceId) return;
        setValueToUi(ev);
    }

    private void updateDeviceStatus(GroupAddress[] addresses) {
        for (GroupAddress item : addresses
        ) {
            List<GroupAddressStatus> gaddrStatusList =
                    DataUtils.findStatusListByDeviceGroupAddress(device, item.getAddr());
            if (gaddrStatusList.size() > 0) {
                for (GroupAddressStatus status : gaddrStatusList
                ) {
                    // Each status entry matching the address takes the address's current value
                    // from the server.
                    status.setValue(item.getCurrentValue(), true);


                    setValueToUi(status);
                }
            }
        }
    }

    private void setValueToUi(GroupAddressStatus ev) {
        int roleId = ev.getGroupAddressModel().getgAddrRoleId();
        // 4: on/off role, 6: brightness role
        switch (roleId) {
            case 4:
                // The on/off flag is only stored. The knob is redrawn from the unchanged
                // brightness.
                onOff = (boolean) ev.getValue();
                binding.knobSwitch.setRatio((float) brightness / 255);
                break;
            case 6:
                // For example, a value of 51 sets the knob ratio to 51 / 255 = 0.2.
                brightness = (Integer) ev.getValue();
                binding.knobSwitch.setRatio((float) brightness / 255);
                break;
        }
    }
}
