/*
 * Shows a no-title dialog that switches one device on or off with a slider and on/off buttons, and
 * mirrors the device's reported state. onCreate looks the device up by id in Configuration.
 * Outside demo mode, onActivityCreated requests the current state, from the gateway when the TCP
 * connection is up and from the REST API otherwise. toggleSwitch sends user changes by the same
 * two routes and sets a short flag, and gateway and API status events are dropped while it is set.
 * Incoming states reach the widgets through setValueToUi.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.slider.Slider;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GroupAddress;
import com.mivilia.e_tech.core.domain.GroupAddressStatus;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.GWReceiverData;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;
import com.mivilia.e_tech.databinding.FragmentGeneralControlBinding;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeneralSwitchControlFragment extends DialogFragment implements Slider.OnChangeListener {
    protected static final String EXTRA_DEVICE_ID = "extra_device_id";

    private FragmentGeneralControlBinding binding;

    private boolean isDemo;
    private boolean onOff;

    private long deviceId;
    private Device device;
    private Timer timer;
    /**
     * True from each toggleSwitch call until its 500 ms timer fires; onGatewayEvent and onAPIEvent
     * return early while it is set.
     */
    private boolean settingValueToGW;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Layer);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getLong(EXTRA_DEVICE_ID);
            Configuration conf = Configuration.getInstance(getContext());
            // Without a configuration, device stays null, and onCreateView reads it without a
            // check.
            if (conf == null) return;
            device = conf.getDeviceById(deviceId);
        }
    }

    public static GeneralSwitchControlFragment newInstance(long deviceId) {
        GeneralSwitchControlFragment dialog = new GeneralSwitchControlFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_DEVICE_ID, deviceId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGeneralControlBinding.inflate(inflater);
        isDemo = Prefs.get(getContext()).isDemoMode();

        // Icon id 71 selects the alternate image; any other id keeps the layout's default.
        if (device.getDeviceInfo().getIconId() == 71L) {
            binding.icon.setImageResource(R.mipmap.general_2);
        }

        binding.slider.addOnChangeListener(this);
        // setValue is programmatic, so onValueChange runs with fromUser false and only sets alpha;
        // the explicit toggleSwitch call does the sending.
        binding.on.setOnClickListener(v -> {
            binding.slider.setValue(1);
            binding.fakeTrack.setAlpha(1f);
            toggleSwitch(true);
        });
        binding.off.setOnClickListener(v -> {
            binding.slider.setValue(0);
            binding.fakeTrack.setAlpha(0.3f);
            toggleSwitch(false);
        });
        binding.close.setOnClickListener(v -> dismiss());
        binding.bg.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        isDemo = Prefs.get(getContext()).isDemoMode();

        if (isDemo) {
            return;
        }

        // With the gateway connected, the state arrives later as GatewayEventMsg events handled by
        // onGatewayEvent.
        if (TcpClientConnector.getInstance().isConnect())
            GWIntentService.getDeviceState(getContext(), device);
        else {
            long[] ids = DataUtils.findStatusGAddrIds(device);
            // Only the device's status group addresses are fetched, and a device with none skips
            // the request.
            if (ids.length > 0)
                ETApi.getApi(getContext()).getGroupAddressesByIds(ids)
                        .subscribe(this::updateDeviceStatus, Throwable::printStackTrace);
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void toggleSwitch(boolean onOff) {
        this.settingValueToGW = true;
        if (isDemo) {
            return;
        }

        if (TcpClientConnector.getInstance().isConnect()) {
            // Action id 83 is used for on and 84 for off; the group address bound to that action
            // receives the boolean as a KNX boolean datapoint.
            int actionId = onOff ? 83 : 84;
            String gAddr = DataUtils.findGroupAddressByAction(device, actionId);
            GWIntentService.sendValue2Device(getContext(),
                    gAddr,
                    onOff,
                    KnxDptType.KnxDptBoolean);
        } else {
            ETApi.getApi(getContext()).controlGeneralSwitch(onOff ? Enums.GeneralSwitchAction.TURN_ON : Enums.GeneralSwitchAction.TURN_OFF, deviceId)
                    .subscribe(e -> {
                    }, Throwable::printStackTrace);
        }

        // Ignore incoming status updates briefly so they don't override the value just sent
        if (timer != null) timer.cancel();
        // The previous timer is cancelled first, so rapid toggles keep the flag set until 500 ms
        // after the last one.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                settingValueToGW = false;
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGatewayEvent(GatewayEventMsg event) {
        if (settingValueToGW) return;
        GWReceiverData data = event.getGwReceiverData();
        // Each status of this device bound to the event's group address takes the gateway value
        // and is passed to setValueToUi.
        List<GroupAddressStatus> list = DataUtils.findStatusListByDeviceGroupAddress(device, data.getGroupAddr());
        if (list.size() > 0) {
            for (GroupAddressStatus status : list) {
                status.setValue(event.getGwReceiverData().getValue());
                setValueToUi(status);
            }
        }
    }

    @Subscribe
    public void onAPIEvent(GroupAddressStatus event) {
        if (settingValueToGW) return;
        // Events for other devices are dropped. This subscriber uses the default posting thread
        // mode, so it runs on the thread that posts the event.
        if (event.getDeviceId() != deviceId) return;
        setValueToUi(event);
    }

    private void updateDeviceStatus(GroupAddress[] addrList) {
        for (GroupAddress addr : addrList) {
            List<GroupAddressStatus> list = DataUtils.findStatusListByDeviceGroupAddress(device, addr.getAddr());
            if (list.size() > 0) {
                for (GroupAddressStatus status : list) {
                    status.setValue(addr.getCurrentValue(), true);
                    setValueToUi(status);
                }
            }
        }
    }

    private void setValueToUi(GroupAddressStatus status) {
        // Only statuses with role id 84 drive the widgets, and their value is cast to boolean. The
        // listeners are cleared around setValue so this change never reaches onValueChange.
        // clearOnChangeListeners removes every change listener, and only this one is added back.
        if (status.getGroupAddressModel().getgAddrRoleId() == 84) {
            this.onOff = (boolean) status.getValue();
            binding.slider.clearOnChangeListeners();
            binding.slider.setValue(onOff ? 1 : 0);
            binding.slider.addOnChangeListener(this);
            binding.icon.setAlpha(onOff ? 1f : 0.3f);
            binding.fakeTrack.setAlpha(onOff ? 1f : 0.3f);
        }
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        // Only user drags send a value, and any value above 0 counts as on. For example, dragging
        // to 1 sends on and brings icon and track alpha to 1, while dragging to 0 sends off and
        // fades both to 0.3. Programmatic changes only set the alpha, without animation.
        if (fromUser) {
            toggleSwitch(value > 0);
            binding.icon.animate().alpha(value == 0 ? 0.3f : 1);
        } else {
            binding.icon.setAlpha(value == 0 ? 0.3f : 1);
        }
        binding.fakeTrack.setAlpha(value == 1 ? 1f : 0.3f);
    }


}
