/*
 * Controls a floor-heating device through an on/off switch and a temperature-setting widget, and
 * keeps both in sync with the device's state. Commands use the same two routes as the other
 * control fragments: a KNX write when the gateway's TCP connection is up, otherwise the remote
 * API. State arrives in two ways, through EventBus gateway events and through API polling on a
 * Timer when not connected. Both feed setValueToUi, which picks the widget by the status address's
 * role id. The timer exists only between onResume and onPause, and follow-up fetches are scheduled
 * only while it is non-null. Demo mode shows fixed temperatures and sends no commands or polls.
 */
package com.mivilia.e_tech.fragment;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GroupAddress;
import com.mivilia.e_tech.core.domain.GroupAddressStatus;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWActions;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.GWReceiverData;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;
import com.mivilia.e_tech.databinding.FragmentFloorHeatControlBinding;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FloorHeatControlFragment extends ControlFragment {

    private FragmentFloorHeatControlBinding binding;

    private Timer timer;

    private boolean isDemo;

    public static FloorHeatControlFragment newInstance(long deviceId) {
        FloorHeatControlFragment fragment = new FloorHeatControlFragment();
        fragment.setDeviceId(deviceId);
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        binding = FragmentFloorHeatControlBinding.inflate(inflater);

        isDemo = Prefs.get(getContext()).isDemoMode();

        // In demo mode, fixed sample values are shown: 25 as the current temperature and 28 as the
        // set temperature.
        if (isDemo) {
            binding.temperatureSetting.setCurTemp(25);
            binding.temperatureSetting.setSetTemp(28);
        }

        binding.temperatureSetting.setListener(temperature -> {
            if (isDemo) {
                return;
            }
            setTemp(temperature);
        });

        // The listener is kept in a field so that setValueToUi can detach it and reattach it
        // around programmatic changes to the switch.
        switcherListener = (switcher, isOn) -> {
            if (isDemo) {
                return;
            }
            if (TcpClientConnector.getInstance().isConnect()) {
                // 15 = turn on, 16 = turn off
                int action = isOn ? GWActions.ETDeviceFloorHeatTurnOn : GWActions.ETDeviceFloorHeatTurnOff;
                String gAddr = DataUtils.findGroupAddressByAction(device, action);
                GWIntentService.sendValue2Device(getContext(), gAddr,
                    GWActionAndStates.valueForDeviceAction(action), KnxDptType.KnxDptBoolean);
            } else {
                // On/off carries no temperature, so the third argument is null.
                ETApi.getApi(getContext())
                    .controlFloorHeat(isOn ? Enums.FloorHeatAction.TURN_ON
                        : Enums.FloorHeatAction.TURN_OFF, deviceId, null)
                    .subscribe(r -> {
                    }, Throwable::printStackTrace);
            }
        };
        // An empty StateListDrawable removes the default check-box graphic.
        binding.switcher.setButtonDrawable(new StateListDrawable());
        binding.switcher.setOnCheckedChangeListener(switcherListener);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registering here is paired with unregistering in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // In demo mode no timer is created, so timer stays null and the update handlers never
        // schedule further fetches.
        if (isDemo) {
            return;
        }

        // A fresh Timer is made on each resume because a cancelled java.util.Timer cannot take new
        // tasks.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // When connected, the device state is requested from the gateway, but only while
                // the app is in the foreground. When not connected, the status addresses are
                // fetched from the API, and only if the device has any.
                if (TcpClientConnector.getInstance().isConnect()) {
                    if (!Application.isInForeground()) {
                        return;
                    }
                    GWIntentService.getDeviceState(getContext(), device);
                } else {
                    long[] addressIds = DataUtils.findStatusGAddrIds(device);
                    if (addressIds.length > 0) {
                        ETApi.getApi(getContext())
                            .getGroupAddressesByIds(addressIds)
                            .subscribe(addresses -> {
                                updateDeviceStatus(addresses);
                            }, Throwable::printStackTrace);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling the field after cancelling stops onGatewayEvent and updateDeviceStatus from
        // scheduling on a dead timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The fetch does nothing while connected. So repeated polling continues only offline: fetch,
     * then updateDeviceStatus, then another fetch 500 ms later, and so on.
     */
    private TimerTask newFetchTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (!TcpClientConnector.getInstance().isConnect()) {
                    long[] addressIds = DataUtils.findStatusGAddrIds(device);
                    if (addressIds.length > 0) {
                        ETApi.getApi(getContext())
                            .getGroupAddressesByIds(addressIds)
                            .subscribe(addresses -> {
                                updateDeviceStatus(addresses);
                            }, Throwable::printStackTrace);
                    }
                }
            }
        };
    }

    /**
     * The widget's whole degrees are sent as a Float with the KNX temperature datapoint when
     * connected, and as the int to the API otherwise.
     */
    private void setTemp(int temp) {
        if (TcpClientConnector.getInstance().isConnect()) {
            // 14 = set temperature
            String gAddr = DataUtils.findGroupAddressByAction(device, GWActions.ETDeviceFloorHeatSetTemperature);
            GWIntentService.sendValue2Device(getContext(), gAddr,
                Float.valueOf(temp), KnxDptType.KnxDptTemperature);
        } else {
            ETApi.getApi(getContext())
                .controlFloorHeat(Enums.FloorHeatAction.SET_TEMPERATURE, deviceId, temp)
                .subscribe(r -> {
                }, Throwable::printStackTrace);
        }
    }

    private CompoundButton.OnCheckedChangeListener switcherListener;

    @Subscribe
    public void onGatewayEvent(GatewayEventMsg event) {
        GWReceiverData data = event.getGwReceiverData();
        Log.e("FH onGatewayEvent", "tag: " + data.getReadTag()
            + " gaddr: " + data.getGroupAddr() + " : " + data.getValue());
        List<GroupAddressStatus> statuses = DataUtils
            .findStatusListByDeviceGroupAddress(device, data.getGroupAddr());
        if (statuses.size() > 0) {
            for (GroupAddressStatus status : statuses) {
                status.setValue(event.getGwReceiverData().getValue());
                Log.d("FH", "roleId:" + status.getGroupAddressModel().getgAddrRoleId()
                    + " value: " + (status.getValue()));
                setValueToUi(status);
            }
        }

        // A fetch is scheduled 500 ms out only while the fragment is resumed. While connected,
        // newFetchTask then does nothing.
        if (timer != null) {
            timer.schedule(newFetchTask(), 500);
        }

    }

    /**
     * These are the API's answers to a poll. Each address is matched to the device's statuses by
     * address string, and each match gets that address's current value.
     */
    private void updateDeviceStatus(GroupAddress[] addresses) {
        for (GroupAddress address : addresses) {
            List<GroupAddressStatus> statuses = DataUtils
                .findStatusListByDeviceGroupAddress(device, address.getAddr());
            if (statuses.size() > 0) {
                for (GroupAddressStatus status : statuses) {
                    status.setValue(address.getCurrentValue(), true);
                    Log.d("FH", "roleId:" + status.getGroupAddressModel().getgAddrRoleId()
                        + " value: " + (status.getValue()));
                    setValueToUi(status);
                }
            }
        }

        if (timer != null) {
            timer.schedule(newFetchTask(), 500);
        }
    }

    private void setValueToUi(GroupAddressStatus status) {
        // Role ids other than the three below are ignored.
        switch (status.getGroupAddressModel().getgAddrRoleId()) {
            // on/off feedback
            case 39: {
                getActivity().runOnUiThread(() -> {
                    // The listener is detached first so that setChecked does not fire
                    // switcherListener and send the reported state back to the device as a
                    // command.
                    binding.switcher.setOnCheckedChangeListener(null);
                    // This cast requires the stored value to be a Boolean.
                    binding.switcher.setChecked((boolean) status.getValue());
                    binding.switcher.setOnCheckedChangeListener(switcherListener);
                });
                break;
            }
            // set temperature status
            case 41: {
                // The value must be a Double. The set temperature is truncated for the widget, so
                // 22.7 shows as 22, while the current temperature keeps its fraction.
                double value = (double) status.getValue();
                getActivity().runOnUiThread(() -> binding.temperatureSetting.setSetTemp((int) value));
                break;
            }
            // current temperature status
            case 66: {
                double value = (double) status.getValue();
                getActivity().runOnUiThread(() -> binding.temperatureSetting.setCurTemp(value));
                break;
            }
        }
    }

}
