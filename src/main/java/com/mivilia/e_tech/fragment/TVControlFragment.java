/*
 * A TV remote dialog for one device. getContentView wires the volume and channel plus/minus pairs,
 * the direction pad, the power and source buttons and ten digit buttons. Each press maps its view
 * id to a TVAction and passes it to doAction. doAction does nothing in demo mode. Otherwise it
 * sends the action through the local gateway as a KNX boolean while the TCP connection is up,
 * translating it with getGWAction. When the connection is down it sends the action through the
 * cloud API's TV command. Power state is tracked only locally.
 */
package com.mivilia.e_tech.fragment;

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
import com.mivilia.e_tech.databinding.FragmentTvControlBinding;
import com.mivilia.e_tech.widget.DirectionButtons;
import com.mivilia.e_tech.widget.PlusMinusButtons;

public class TVControlFragment extends ControlFragment implements DirectionButtons.Listener
{
   private FragmentTvControlBinding binding;

   /**
    * Read once in getContentView, so every later press uses the demo setting from the moment the
    * view was built.
    */
   private boolean isDemo;

   /**
    * Starts false, so the first power tap sends TURN_ON; it is never read back from the device,
    * only flipped on each power tap.
    */
   private boolean isOn;

   public static TVControlFragment newInstance(long deviceId)
   {
      TVControlFragment fragment = new TVControlFragment();
      fragment.setDeviceId(deviceId);
      return fragment;
   }

   @Override
   protected View getContentView(LayoutInflater inflater)
   {
      binding = FragmentTvControlBinding.inflate(inflater);

      isDemo = Prefs.get(getContext()).isDemoMode();

      // Both plus/minus widgets report R.id.plus or R.id.minus, so the same ids mean volume here
      // and channel below, depending on which widget fired.
      binding.volume.setListener(new PlusMinusButtons.Listener() {
         @Override
         public void onClick(int id)
         {
            Enums.TVAction action = null;
            switch (id)
            {
               case R.id.plus:
                  action = Enums.TVAction.VOL_UP;
                  break;
               case R.id.minus:
                  action = Enums.TVAction.VOL_DOWN;
                  break;
            }
            doAction(action);
         }
      });

      binding.chanel.setListener(new PlusMinusButtons.Listener() {
         @Override
         public void onClick(int id)
         {
            Enums.TVAction action = null;
            switch (id)
            {
               case R.id.plus:
                  action = Enums.TVAction.CHANNEL_UP;
                  break;
               case R.id.minus:
                  action = Enums.TVAction.CHANNEL_DOWN;
                  break;
            }
            doAction(action);
         }
      });

      // The fragment itself receives the arrow, OK and back presses through onClick(int).
      binding.directions.setListener(this);

      binding.power.setOnClickListener(this::power);
      binding.source.setOnClickListener(this::changeSource);
      binding.btn0.setOnClickListener(this::nums);
      binding.btn1.setOnClickListener(this::nums);
      binding.btn2.setOnClickListener(this::nums);
      binding.btn3.setOnClickListener(this::nums);
      binding.btn4.setOnClickListener(this::nums);
      binding.btn5.setOnClickListener(this::nums);
      binding.btn6.setOnClickListener(this::nums);
      binding.btn7.setOnClickListener(this::nums);
      binding.btn8.setOnClickListener(this::nums);
      binding.btn9.setOnClickListener(this::nums);

      return binding.getRoot();
   }

   private void power(View v)
   {
      // The action comes from the current flag, then the flag flips. When isOn is false this sends
      // TURN_ON and sets isOn to true, so the next tap sends TURN_OFF.
      Enums.TVAction action = !isOn ? Enums.TVAction.TURN_ON : Enums.TVAction.TURN_OFF;
      doAction(action);
      isOn = !isOn;
   }

   private void changeSource(View v)
   {
      doAction(Enums.TVAction.SOURCE_TOGGLE);
   }

   private void nums(View v)
   {
      Enums.TVAction action = null;
      // Each digit button's id selects the NUM_ action with the same digit, for example btn_7
      // gives NUM_7.
      switch (v.getId())
      {
         case R.id.btn_0:
            action = Enums.TVAction.NUM_0;
            break;
         case R.id.btn_1:
            action = Enums.TVAction.NUM_1;
            break;
         case R.id.btn_2:
            action = Enums.TVAction.NUM_2;
            break;
         case R.id.btn_3:
            action = Enums.TVAction.NUM_3;
            break;
         case R.id.btn_4:
            action = Enums.TVAction.NUM_4;
            break;
         case R.id.btn_5:
            action = Enums.TVAction.NUM_5;
            break;
         case R.id.btn_6:
            action = Enums.TVAction.NUM_6;
            break;
         case R.id.btn_7:
            action = Enums.TVAction.NUM_7;
            break;
         case R.id.btn_8:
            action = Enums.TVAction.NUM_8;
            break;
         case R.id.btn_9:
            action = Enums.TVAction.NUM_9;
            break;
      }
      doAction(action);
   }

   /**
    * Called by the DirectionButtons widget for the four arrows plus OK and BACK.
    */
   @Override
   public void onClick(int id)
   {

      Enums.TVAction action = null;
      switch (id)
      {
         case R.id.up:
            action = Enums.TVAction.UP;
            break;
         case R.id.down:
            action = Enums.TVAction.DOWN;
            break;
         case R.id.left:
            action = Enums.TVAction.LEFT;
            break;
         case R.id.right:
            action = Enums.TVAction.RIGHT;
            break;
         case R.id.ok:
            action = Enums.TVAction.OK;
            break;
         case R.id.back:
            action = Enums.TVAction.BACK;
            break;
      }
      doAction(action);
   }

   private void doAction(Enums.TVAction action)
   {
      if (isDemo)
         return;
      // Use the local gateway when connected, otherwise the cloud API
      if (TcpClientConnector.getInstance().isConnect())
      {
         // The gateway code selects both the group address on the device and the value sent as a
         // Boolean.
         int act = getGWAction(action);
         GWIntentService.sendValue2Device(getContext(), DataUtils.findGroupAddressByAction(device, act),
                 Boolean.valueOf(GWActionAndStates.valueForDeviceAction(act)), KnxDptType.KnxDptBoolean);
      } else
      {
         // The result is ignored and errors are only printed, so a failed command leaves the UI
         // unchanged.
         ETApi.getApi(getContext()).controlTV(action, deviceId)
                 .subscribe(e -> {
                 }, Throwable::printStackTrace);
      }
   }

   /**
    * Translates each TVAction one-to-one into its gateway action constant, for example VOL_UP to
    * ETDeviceTVVolUp. Any value without a case here yields 0.
    */
   private int getGWAction(Enums.TVAction action)
   {
      switch (action)
      {
         case NUM_0:
            return GWActions.ETDeviceTVNum0;
         case NUM_1:
            return GWActions.ETDeviceTVNum1;
         case NUM_2:
            return GWActions.ETDeviceTVNum2;
         case NUM_3:
            return GWActions.ETDeviceTVNum3;
         case NUM_4:
            return GWActions.ETDeviceTVNum4;
         case NUM_5:
            return GWActions.ETDeviceTVNum5;
         case NUM_6:
            return GWActions.ETDeviceTVNum6;
         case NUM_7:
            return GWActions.ETDeviceTVNum7;
         case NUM_8:
            return GWActions.ETDeviceTVNum8;
         case NUM_9:
            return GWActions.ETDeviceTVNum9;
         case OK:
            return GWActions.ETDeviceTVOK;
         case LEFT:
            return GWActions.ETDeviceTVLeft;
         case UP:
            return GWActions.ETDeviceTVUp;
         case RIGHT:
            return GWActions.ETDeviceTVRight;
         case DOWN:
            return GWActions.ETDeviceTVDown;
         case BACK:
            return GWActions.ETDeviceTVBack;
         case CHANNEL_UP:
            return GWActions.ETDeviceTVChannelUp;
         case CHANNEL_DOWN:
            return GWActions.ETDeviceTVChannelDown;
         case VOL_UP:
            return GWActions.ETDeviceTVVolUp;
         case VOL_DOWN:
            return GWActions.ETDeviceTVVolDown;
         case SOURCE_TOGGLE:
            return GWActions.ETDeviceTVSourceToggle;
         case TURN_ON:
            return GWActions.ETDeviceTVTurnOn;
         case TURN_OFF:
            return GWActions.ETDeviceTVTurnOff;
         default:
            return 0;
      }
   }
}
