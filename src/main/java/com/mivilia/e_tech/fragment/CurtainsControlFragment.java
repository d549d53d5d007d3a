/*
 * Shows a curtain device's open, stop and close buttons and turns each tap into a command for the
 * device held by the base ControlFragment. When the gateway's TCP connection is up, the command
 * goes straight to the device's KNX group address through GWIntentService. Otherwise it goes to
 * the remote API by device id. In demo mode every button does nothing.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWActions;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;
import com.mivilia.e_tech.databinding.FragmentCurtainsControlBinding;

public class CurtainsControlFragment extends ControlFragment {

    private FragmentCurtainsControlBinding binding;
    private boolean isDemo;

    /**
     * Only the id is stored, through the base class's setDeviceId; the device and deviceId fields
     * used by the handlers are inherited.
     */
    public static CurtainsControlFragment newInstance(long deviceId) {
        CurtainsControlFragment fragment = new CurtainsControlFragment();
        fragment.setDeviceId(deviceId);
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        binding = FragmentCurtainsControlBinding.inflate(inflater);

        // The demo flag is read once, when the view is inflated, so all three handlers use the
        // value from that moment.
        isDemo = Prefs.get(getContext()).isDemoMode();

        // Each button is wired to its own handler, and the three handlers differ only in the
        // action constant they send.
        binding.open.setOnClickListener(this::open);
        binding.stop.setOnClickListener(this::stop);
        binding.close.setOnClickListener(this::close);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void open(View v) {
        if (isDemo) {
            return;
        }
        // The live gateway connection decides the route: a direct group-address write when
        // connected, otherwise a request to the API by device id.
        if (TcpClientConnector.getInstance().isConnect()) {
            // The target group address is looked up in the device's configuration for this action.
            // The value written comes from valueForDeviceAction, and it is encoded as a KNX
            // boolean datapoint.
            String open = DataUtils.findGroupAddressByAction(device, GWActions.ETDeviceCurtainOpen);
            GWIntentService.sendValue2Device(getContext(), open,
                GWActionAndStates.valueForDeviceAction(GWActions.ETDeviceCurtainOpen), KnxDptType.KnxDptBoolean);
        } else {
            // The response is discarded and errors are only printed, so a failed command leaves no
            // trace in the UI.
            ETApi.getApi(getContext())
                .controlCurtain(Enums.CurtainAction.OPEN, deviceId)
                .subscribe(r -> {
                }, Throwable::printStackTrace);
        }
    }

    /**
     * This follows the same two routes as open, using the stop action for the group-address lookup
     * and for the API call.
     */
    private void stop(View v) {
        if (isDemo) {
            return;
        }
        if (TcpClientConnector.getInstance().isConnect()) {
            String gAddr = DataUtils.findGroupAddressByAction(device, GWActions.ETDeviceCurtainStop);
            GWIntentService.sendValue2Device(getContext(), gAddr,
                GWActionAndStates.valueForDeviceAction(GWActions.ETDeviceCurtainStop), KnxDptType.KnxDptBoolean);
        } else {
            ETApi.getApi(getContext())
                .controlCurtain(Enums.CurtainAction.STOP, deviceId)
                .subscribe(r -> {
                }, Throwable::printStackTrace);
        }
    }

    /**
     * This follows the same two routes as open, using the close action for the group-address
     * lookup and for the API call.
     */
    private void close(View v) {
        if (isDemo) {
            return;
        }
        if (TcpClientConnector.getInstance().isConnect()) {
            String gAddr = DataUtils.findGroupAddressByAction(device, GWActions.ETDeviceCurtainClose);
            GWIntentService.sendValue2Device(getContext(), gAddr,
                GWActionAndStates.valueForDeviceAction(GWActions.ETDeviceCurtainClose), KnxDptType.KnxDptBoolean);
        } else {
            ETApi.getApi(getContext())
                .controlCurtain(Enums.CurtainAction.CLOSE, deviceId)
                .subscribe(r -> {
                }, Throwable::printStackTrace);
        }
    }

}
