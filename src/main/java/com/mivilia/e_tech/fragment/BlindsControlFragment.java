/*
 * Shows five buttons that move a blind: raise, stop, lower, tilt up and tilt down. Each handler
 * follows the same steps. It does nothing in demo mode. It sends the action's boolean value to its
 * group address through the gateway when the TCP connector is connected, and otherwise calls the
 * REST blind-control endpoint with the matching BlindAction. Commands are fire-and-forget: no
 * state is read back, and REST errors are only printed.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWActions;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;
import com.mivilia.e_tech.databinding.FragmentBlindsControlBinding;

/**
 * Controller fragment for blinds/shades.
 */

public class BlindsControlFragment extends ControlFragment {

    /**
     * Set in getContentView and used there to wire the buttons.
     */
    private FragmentBlindsControlBinding binding;
    /**
     * Read when the view is built; when true, every button handler returns before sending
     * anything.
     */
    private boolean isDemo;

    public BlindsControlFragment() {
    }

    public static BlindsControlFragment newInstance(long deviceId) {
        BlindsControlFragment fragment = new BlindsControlFragment();
        fragment.setDeviceId(deviceId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a title-less dialog style with the app's controller theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ControllerDialog);
        getArguments();
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        binding = FragmentBlindsControlBinding.inflate(inflater);

        isDemo = Prefs.get(getContext()).isDemoMode();

        // Method references give each button its own handler, which receives the clicked View.
        binding.open.setOnClickListener(this::open);
        binding.stop.setOnClickListener(this::stop);
        binding.close.setOnClickListener(this::close);
        binding.tiltUp.setOnClickListener(this::tiltUp);
        binding.tiltDown.setOnClickListener(this::tiltDown);

        return binding.getRoot();
    }

    /**
     * Raise sends the boolean value tied to ETDeviceBlindRaise on the gateway path, and RAISE for
     * this deviceId on the REST path.
     */
    private void open(View view) {

        if (isDemo) {
            return;
        }

        // The connector's state is checked at click time, so one session can switch between the
        // gateway and REST paths as the connection drops or returns.
        if (TcpClientConnector.getInstance().isConnect()) {
            int action = GWActions.ETDeviceBlindRaise;
            GWIntentService.sendValue2Device(getContext(),
                    DataUtils.findGroupAddressByAction(device, action),
                    Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)),
                    KnxDptType.KnxDptBoolean);
        } else {
            // The result is discarded; only failures are printed.
            ETApi.getApi(getContext()).controlBlind(Enums.BlindAction.RAISE, deviceId)
                    .subscribe(element -> {

                    }, Throwable::printStackTrace);
        }

    }

    /**
     * Stop uses the blind-stop action's address and value on the gateway path, or STOP over REST.
     */
    private void stop(View view) {

        if (isDemo) {
            return;
        }

        if (TcpClientConnector.getInstance().isConnect()) {
            int action = GWActions.ETDeviceBlindStop;
            GWIntentService.sendValue2Device(getContext(),
                    DataUtils.findGroupAddressByAction(device, action),
                    Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)),
                    KnxDptType.KnxDptBoolean);
        } else {
            ETApi.getApi(getContext()).controlBlind(Enums.BlindAction.STOP, deviceId)
                    .subscribe(element -> {

                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Lower sends LOWER over REST, or the blind-lower action's value to its group address through
     * the gateway.
     */
    private void close(View view) {

        if (isDemo) {
            return;
        }

        if (TcpClientConnector.getInstance().isConnect()) {
            int action = GWActions.ETDeviceBlindLower;
            GWIntentService.sendValue2Device(getContext(),
                    DataUtils.findGroupAddressByAction(device, action),
                    Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)),
                    KnxDptType.KnxDptBoolean);
        } else {
            ETApi.getApi(getContext()).controlBlind(Enums.BlindAction.LOWER, deviceId)
                    .subscribe(element -> {

                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Tilt up maps to the scroll-up action on both paths: ETDeviceBlindScrollUp and SCROLL_UP.
     */
    private void tiltUp(View view) {

        if (isDemo) {
            return;
        }

        if (TcpClientConnector.getInstance().isConnect()) {
            int action = GWActions.ETDeviceBlindScrollUp;
            GWIntentService.sendValue2Device(getContext(),
                    DataUtils.findGroupAddressByAction(device, action),
                    Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)),
                    KnxDptType.KnxDptBoolean);
        } else {
            ETApi.getApi(getContext()).controlBlind(Enums.BlindAction.SCROLL_UP, deviceId)
                    .subscribe(element -> {

                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Tilt down maps to the scroll-down action on both paths: ETDeviceBlindScrollDown and
     * SCROLL_DOWN.
     */
    private void tiltDown(View view) {

        if (isDemo) {
            return;
        }

        if (TcpClientConnector.getInstance().isConnect()) {
            int action = GWActions.ETDeviceBlindScrollDown;
            GWIntentService.sendValue2Device(getContext(),
                    DataUtils.findGroupAddressByAction(device, action),
                    Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)),
                    KnxDptType.KnxDptBoolean);
        } else {
            ETApi.getApi(getContext()).controlBlind(Enums.BlindAction.SCROLL_DOWN, deviceId)
                    .subscribe(element -> {

                    }, Throwable::printStackTrace);
        }

    }

}
