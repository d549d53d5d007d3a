/*
 * Controls a window shade for one device, whose id newInstance passes to setDeviceId, through
 * open, stop and close buttons. Each handler does nothing in demo mode. Otherwise it sends the
 * matching gateway action as a KNX boolean to the device's group address while the TCP gateway
 * connection is up. When that connection is down, it sends the shade command through the cloud
 * API, keyed by deviceId. The device and deviceId fields are inherited from ControlFragment.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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
import com.mivilia.e_tech.databinding.FragmentShadesControlBinding;

public class ShadesControlFragment extends ControlFragment
{
   private FragmentShadesControlBinding binding;
   private boolean isDemo;

   public static ShadesControlFragment newInstance(long deviceId)
   {
      ShadesControlFragment fragment = new ShadesControlFragment();
      fragment.setDeviceId(deviceId);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NO_TITLE, R.style.ControllerDialog);

      Bundle args = getArguments();
   }

   @Override
   protected View getContentView(LayoutInflater inflater)
   {
      binding = FragmentShadesControlBinding.inflate(inflater);

      // Read once when the view is built, so switching demo mode while the dialog is open takes
      // effect only on a rebuilt view.
      isDemo = Prefs.get(getContext()).isDemoMode();

      binding.open.setOnClickListener(this::open);
      binding.stop.setOnClickListener(this::stop);
      binding.close.setOnClickListener(this::close);

      return binding.getRoot();
   }

   private void open(View v)
   {
      if (isDemo)
         return;
      // The connection is checked on every tap, so the route can change between gateway and cloud
      // while the dialog is open.
      if (TcpClientConnector.getInstance().isConnect())
      {
         int action = GWActions.ETDeviceShadeOpen;
         // The group address is looked up on the device for this action, and the value sent is the
         // action's value converted to a Boolean.
         GWIntentService.sendValue2Device(getContext(), DataUtils.findGroupAddressByAction(device, action),
                 Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)), KnxDptType.KnxDptBoolean);
      } else
      {
         // The result is ignored and errors are only printed, so a failed command leaves the UI
         // unchanged.
         ETApi.getApi(getContext()).controlShade(Enums.ShadeAction.OPEN, deviceId)
                 .subscribe(e -> {
                 }, Throwable::printStackTrace);
      }
   }

   private void stop(View v)
   {
      if (isDemo)
         return;
      // Same routing as open, with the stop action on the gateway and STOP on the cloud API.
      if (TcpClientConnector.getInstance().isConnect())
      {
         int action = GWActions.ETDeviceShadeStop;
         GWIntentService.sendValue2Device(getContext(), DataUtils.findGroupAddressByAction(device, action),
                 Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)), KnxDptType.KnxDptBoolean);
      } else
      {
         ETApi.getApi(getContext()).controlShade(Enums.ShadeAction.STOP, deviceId)
                 .subscribe(e -> {
                 }, Throwable::printStackTrace);
      }
   }

   private void close(View v)
   {
      if (isDemo)
         return;
      // Same routing as open, with the close action on the gateway and CLOSE on the cloud API.
      if (TcpClientConnector.getInstance().isConnect())
      {
         int action = GWActions.ETDeviceShadeClose;
         GWIntentService.sendValue2Device(getContext(), DataUtils.findGroupAddressByAction(device, action),
                 Boolean.valueOf(GWActionAndStates.valueForDeviceAction(action)), KnxDptType.KnxDptBoolean);
      } else
      {
         ETApi.getApi(getContext()).controlShade(Enums.ShadeAction.CLOSE, deviceId)
                 .subscribe(e -> {
                 }, Throwable::printStackTrace);
      }
   }
}
