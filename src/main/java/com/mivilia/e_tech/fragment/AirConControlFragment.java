/*
 * Shows an air-conditioner's power, mode, fan speed and temperatures, and sends user changes to
 * the device. Each command takes one of three paths: skipped in demo mode, sent as a typed value
 * to the device's group address through the gateway when the TCP connector is connected, or sent
 * through the REST API otherwise. Incoming state arrives either as gateway events on the EventBus
 * or as group-address lists fetched by a Timer. Both end in setValueToUi, which updates the
 * widgets with their listeners detached. The timer lives between onResume and onPause, and each
 * fetched result schedules the next poll 500 ms later.
 */
package com.mivilia.e_tech.fragment;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivilia.e_tech.R;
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
import com.mivilia.e_tech.databinding.FragmentAirconControlBinding;
import com.mivilia.e_tech.widget.TemperatureSetting;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller fragment for air-conditioner.
 */

public class AirConControlFragment extends ControlFragment {

    private FragmentAirconControlBinding binding;

    /**
     * Read once when the view is built; when true, every command method returns early and onResume
     * starts no polling.
     */
    private boolean isDemo;

    /**
     * Non-null only between onResume and onPause; the rescheduling in onGatewayEvent and
     * updateDeviceStatus checks it, so nulling it stops the poll loop.
     */
    private Timer timer;

    /**
     * Kept in fields so setValueToUi can detach and reattach them around programmatic changes,
     * which keeps a state update from being sent back to the device as a new command.
     */
    private RadioGroup.OnCheckedChangeListener modeListener;
    private RadioGroup.OnCheckedChangeListener fanSpeedListener;
    private CompoundButton.OnCheckedChangeListener switcherListener;

    public AirConControlFragment() {
    }

    public static AirConControlFragment newInstance(long deviceId) {
        AirConControlFragment fragment = new AirConControlFragment();
        fragment.setDeviceId(deviceId);
        return fragment;
    }

    @Override
    public View getContentView(LayoutInflater inflater) {
        binding = FragmentAirconControlBinding.inflate(inflater);

        // An empty StateListDrawable draws nothing, which hides the default radio indicator on
        // each mode button; children that are not RadioButtons are skipped.
        for (int i = 0; i < binding.mode.getChildCount(); i++) {
            if (binding.mode.getChildAt(i) instanceof RadioButton) {
                ((RadioButton) binding.mode.getChildAt(i)).setButtonDrawable(new StateListDrawable());
            }
        }
        // Same indicator hiding for the fan-speed buttons.
        for (int i = 0; i < binding.fanSpeed.getChildCount(); i++) {
            if (binding.fanSpeed.getChildAt(i) instanceof RadioButton) {
                ((RadioButton) binding.fanSpeed.getChildAt(i)).setButtonDrawable(new StateListDrawable());
            }
        }

        isDemo = Prefs.get(getContext()).isDemoMode();

        if (isDemo) {
            // Demo mode shows fixed sample values, 25 current and 23 set, since no device state
            // will be fetched.
            binding.temperatureSetting.setCurTemp(25);
            binding.temperatureSetting.setSetTemp(23);
        }

        binding.temperatureSetting.setListener(new TemperatureSetting.Listener() {
            @Override
            public void onTempSet(int temp) {
                setTemp(temp);
            }
        });

        modeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the value sent: fan 0, heat 1, cool 2, auto 3, dry 4;
                // any other id leaves -1. setValueToUi reverses this by array index, so the two
                // orders must stay in step.
                int mode = -1;
                switch (checkedId) {
                    case R.id.fan:
                        mode = 0;
                        break;
                    case R.id.heat:
                        mode = 1;
                        break;
                    case R.id.cool:
                        mode = 2;
                        break;
                    case R.id.auto:
                        mode = 3;
                        break;
                    case R.id.dry:
                        mode = 4;
                        break;
                }
                setMode(Enums.ACAction.SET_MODE, mode);
            }
        };

        binding.mode.setOnCheckedChangeListener(modeListener);

        fanSpeedListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fan-speed values start at 1: low 1, medium 2, high 3; an unmatched id leaves -1.
                int mode = -1;
                switch (checkedId) {
                    case R.id.low:
                        mode = 1;
                        break;
                    case R.id.medium:
                        mode = 2;
                        break;
                    case R.id.high:
                        mode = 3;
                        break;
                }
                setMode(Enums.ACAction.SET_FAN_SPEED, mode);
            }
        };

        binding.fanSpeed.setOnCheckedChangeListener(fanSpeedListener);

        switcherListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isDemo) {
                    return;
                }
                // When connected to the gateway, the group address for the on or off action is
                // looked up and the action's boolean value is sent directly. Otherwise the REST
                // call is used; its result is ignored and its errors are only printed.
                if (TcpClientConnector.getInstance().isConnect()) {
                    int action = isChecked ? GWActions.ETDeviceACTurnOn : GWActions.ETDeviceACTurnOff;
                    GWIntentService.sendValue2Device(getContext(),
                            DataUtils.findGroupAddressByAction(device, action),
                            Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)),
                            KnxDptType.KnxDptBoolean);
                } else {
                    ETApi.getApi(getContext()).controlAC(isChecked ? Enums.ACAction.TURN_ON : Enums.ACAction.TURN_OFF, deviceId, null)
                            .subscribe(element -> {

                            }, Throwable::printStackTrace);
                }

            }
        };

        binding.switcher.setOnCheckedChangeListener(switcherListener);

        // Hides the switch's default button graphic the same way as the radio buttons.
        binding.switcher.setButtonDrawable(new StateListDrawable());

        return binding.getRoot();
    }

    /**
     * Shared by the mode and fan-speed listeners; action picks both the gateway action and the
     * REST action. Over the gateway the value is sent as an Integer with the character-set data
     * type; over REST it is passed unchanged.
     */
    private void setMode(Enums.ACAction action, int value) {

        if (isDemo) {
            return;
        }

        if (TcpClientConnector.getInstance().isConnect()) {
            int act = action == Enums.ACAction.SET_MODE ? GWActions.ETDeviceACSetMode : GWActions.ETDeviceACSetFanSpeed;

            String gp = DataUtils.findGroupAddressByAction(device, act);

            GWIntentService.sendValue2Device(getContext(), gp, Integer.valueOf(value), KnxDptType.KnxDptCharacterSet);
        } else {
            ETApi.getApi(getContext()).controlAC(action, deviceId, value)
                    .subscribe(element -> {

                    }, Throwable::printStackTrace);
        }


    }

    /**
     * Called from the temperature widget. The whole-degree value is sent as a Float with the
     * temperature data type over the gateway, or as an int through REST; for example, 23 becomes
     * 23.0f on the gateway path.
     */
    private void setTemp(int temp) {

        if (isDemo) {
            return;
        }

        if (TcpClientConnector.getInstance().isConnect()) {
            String gp = DataUtils.findGroupAddressByAction(device, GWActions.ETDeviceACSetTemperature);

            GWIntentService.sendValue2Device(getContext(), gp, Float.valueOf(temp), KnxDptType.KnxDptTemperature);
        } else {
            ETApi.getApi(getContext()).controlAC(Enums.ACAction.SET_TEMPERATURE, deviceId, temp)
                    .subscribe(element -> {

                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so gateway events reach onGatewayEvent
        // for the fragment's whole life, including while it is paused.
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

        if (isDemo) {
            return;
        }

        // A new Timer is created on each resume because onPause cancels the previous one, and a
        // cancelled Timer accepts no further tasks.
        timer = new Timer();

        // Runs once, 100 ms after resume, on the timer's thread. When connected, it asks the
        // gateway to read the device's state, skipped while the app is in the background, and
        // replies arrive as gateway events. When disconnected, it fetches the device's status
        // group addresses by id, and updateDeviceStatus then keeps polling.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (TcpClientConnector.getInstance().isConnect()) {
                    if (!Application.isInForeground()) {
                        return;
                    }
                    GWIntentService.getDeviceState(getContext(), device);
                } else {
                    long[] gids = DataUtils.findStatusGAddrIds(device);
                    // With no status addresses there is nothing to fetch, so no request is made
                    // and no follow-up poll is scheduled.
                    if (gids.length > 0) {
                        ETApi.getApi(getContext()).getGroupAddressesByIds(gids)
                                .subscribe(AirConControlFragment.this::updateDeviceStatus, Throwable::printStackTrace);
                    }
                }
            }
        };


        timer.schedule(task, 100);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and nulling the timer ends the poll loop, since follow-up scheduling only
        // happens while timer is non-null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Builds the follow-up poll step. It fetches through REST only when the gateway is not
     * connected, so while connected it does nothing and the chain of follow-ups ends.
     */
    private TimerTask newFetchTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (!TcpClientConnector.getInstance().isConnect()) {
                    long[] gids = DataUtils.findStatusGAddrIds(device);
                    if (gids.length > 0) {
                        ETApi.getApi(getContext()).getGroupAddressesByIds(gids)
                                .subscribe(gps -> {
                                    AirConControlFragment.this.updateDeviceStatus(gps);
                                }, Throwable::printStackTrace);
                    }
                }
            }
        };
    }

    /**
     * Receives values reported by the gateway. The group address is matched against the device's
     * status entries, and each match is updated and shown. A fetch 500 ms later is also scheduled
     * while the timer exists.
     */
    @Subscribe
    public void onGatewayEvent(GatewayEventMsg msg) {
        GWReceiverData aData = msg.getGwReceiverData();

        Log.e("AC onGatewayEvent", "tag: " + aData.getReadTag() + " gaddr: " + aData.getGroupAddr() + " : " + aData.getValue());

        List<GroupAddressStatus> gasList = DataUtils.findStatusListByDeviceGroupAddress(device, aData.getGroupAddr());
        if (gasList.size() > 0) {
            for (GroupAddressStatus gas : gasList) {
                gas.setValue(msg.getGwReceiverData().getValue());
                setValueToUi(gas);
            }
        }

        if (timer != null) {
            timer.schedule(newFetchTask(), 500);
        }

    }

    /**
     * Applies REST-fetched group addresses the same way as gateway events, then schedules the next
     * fetch 500 ms later. This gives a poll about every half second plus request time while the
     * fragment is resumed.
     */
    private void updateDeviceStatus(GroupAddress[] gps) {
        for (GroupAddress gp : gps) {
            List<GroupAddressStatus> gasList = DataUtils.findStatusListByDeviceGroupAddress(device, gp.getAddr());
            if (gasList.size() > 0) {
                for (GroupAddressStatus gas : gasList) {
                    gas.setValue(gp.getCurrentValue(), true);
                    setValueToUi(gas);
                }
            }
        }
        if (timer != null) {
            timer.schedule(newFetchTask(), 500);
        }
    }

    /**
     * Picks the widget by the status's group-address role id. It runs on the timer or posting
     * thread, so each widget change is posted to the UI thread. Values are cast to the type each
     * role carries: Boolean, Double or Integer.
     */
    private void setValueToUi(final GroupAddressStatus gas) {
        int gAddrRoleId = gas.getGroupAddressModel().getgAddrRoleId();
        switch (gAddrRoleId) {
            case 30: // on/off
            {
                getActivity().runOnUiThread(() -> {
                    binding.switcher.setOnCheckedChangeListener(null);
                    binding.switcher.setChecked((Boolean) gas.getValue());
                    binding.switcher.setOnCheckedChangeListener(switcherListener);
                });
            }
            break;
            case 32: // set temperature
            {
                // The set point is shown in whole degrees by truncation; for example, 22.7 shows
                // as 22.
                double setTemp = (Double) gas.getValue();
                getActivity().runOnUiThread(() -> binding.temperatureSetting.setSetTemp((int) setTemp));
            }
            break;
            case 34: // fan speed
            {
                int fanSpeed = (Integer) gas.getValue();
                final int checkedId;
                // Reverse of the fan-speed listener: 1 selects low, 2 selects medium, and any
                // other value selects high.
                if (fanSpeed == 1) {
                    checkedId = R.id.low;
                } else if (fanSpeed == 2) {
                    checkedId = R.id.medium;
                } else {
                    checkedId = R.id.high;
                }

                getActivity().runOnUiThread(() -> {
                    binding.fanSpeed.setOnCheckedChangeListener(null);
                    binding.fanSpeed.check(checkedId);
                    binding.fanSpeed.setOnCheckedChangeListener(fanSpeedListener);
                });
            }
            break;
            case 36: { // operation mode
                int newMode = (Integer) gas.getValue();
                // Indexed by the mode value, so 2 selects cool; this order must match the mode
                // listener's numbering.
                int[] modes = new int[]{R.id.fan, R.id.heat, R.id.cool, R.id.auto, R.id.dry};
                final int checkedId = modes[newMode];
                getActivity().runOnUiThread(() -> {
                    binding.mode.setOnCheckedChangeListener(null);
                    binding.mode.check(checkedId);
                    binding.mode.setOnCheckedChangeListener(modeListener);
                });
            }
            break;
            case 37: // current temperature
            {
                double temp = (Double) gas.getValue();
                getActivity().runOnUiThread(() -> binding.temperatureSetting.setCurTemp(temp));
            }
            break;
        }
    }

}
