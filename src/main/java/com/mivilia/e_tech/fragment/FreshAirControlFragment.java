/*
 * Shows and controls one fresh air device: mode buttons, a fan speed group and a humidity slider
 * send commands, and sensor and state values read back fill the text views. Each command goes to
 * the gateway through GWIntentService while the TCP connector is connected, and otherwise through
 * an ETApi call; demo mode skips sending and shows fixed readings. onActivityCreated finds the
 * device and builds freshAirCompat, the devices whose group addresses are fetched and matched.
 * onResume starts a Timer for a first fetch, each API result or gateway event schedules another
 * fetch 500 ms later, and onPause ends the chain. A value read back within 3 seconds of a user
 * change is applied only after 2 more seconds.
 */
package com.mivilia.e_tech.fragment;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GAddr;
import com.mivilia.e_tech.core.domain.GroupAddress;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWActions;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWDigitalTrans;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.GWReceiverData;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;
import com.mivilia.e_tech.databinding.FragmentFreshAirControlBinding;
import com.mivilia.e_tech.event.FreshAirClose;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreshAirControlFragment extends ControlFragment {
    /**
     * Argument key for the device id that onActivityCreated looks up in the house devices.
     */
    protected static final String EXTRA_FRESH_AIR_DEVICE_ID = "extra_fresh_air_device_id";
    public static final String EXTRA_SHOW_BACK = "extra_show_back";

    private FragmentFreshAirControlBinding binding;

    /**
     * Set when the device has a group address with role id 79 to 82; only then is no air quality
     * sensor added to freshAirCompat.
     */
    private boolean isFreshAirV2;
    /**
     * Devices whose group addresses setValueToUi matches and whose status addresses are fetched;
     * assigned in onActivityCreated once the device is found.
     */
    private Device[] freshAirCompat;
    private Device[] houseDevices;
    /**
     * The add order in getContentView makes each index equal its mode value (0 off, 1 purify, 2
     * auto, 3 humidify, 4 dehumidify), which setModeToUi relies on.
     */
    private ArrayList<RadioButton> modeRadioButtons = new ArrayList<>();

    private boolean isDemo;
    /**
     * Created in onResume and set to null in onPause; a null timer stops further fetch tasks from
     * being scheduled, and setModeToUi and setFanSpeedToUi replace it.
     */
    private Timer timer;

    /**
     * Times in milliseconds of the last user change; state read back less than 3000 ms later is
     * deferred.
     */
    private long lastSetMode = 0;
    private long lastSetFanSpeed = 0;

    private int curMode = 0;
    private int curSpeed = 0;
    /**
     * Setpoints in thousandths of the slider: 350 is 0.35, the lower bound of the humidify range,
     * and 600 is 0.6, the upper bound of the dehumidify range.
     */
    private int curHumid = 350;
    private int curDehumid = 600;

    private boolean showBack;
    /**
     * Kept as fields so they can be detached and reattached while device state is written to the
     * buttons.
     */
    private RadioGroup.OnCheckedChangeListener fanSpeedListener;
    private CompoundButton.OnCheckedChangeListener modeListener;

    /**
     * Puts the device id and the back button flag in the arguments, which onActivityCreated reads.
     */
    public static FreshAirControlFragment newInstance(long curDeviceId, boolean showBack){
        FreshAirControlFragment fragment = new FreshAirControlFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_FRESH_AIR_DEVICE_ID,curDeviceId);
        args.putBoolean(EXTRA_SHOW_BACK,showBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getContentView(LayoutInflater inflater) {
        binding = FragmentFreshAirControlBinding.inflate(inflater);
        View.OnClickListener onClickListener = v -> {
            dismiss();

            if (v.getId() == R.id.close){
                EventBus.getDefault().post(new FreshAirClose());
            }
        };
        binding.back.setOnClickListener(onClickListener);
        binding.close.setOnClickListener(onClickListener);
        isDemo = Prefs.get(getContext()).isDemoMode();

        // An empty StateListDrawable leaves these buttons with no button graphic.
        binding.off.setButtonDrawable(new StateListDrawable());
        binding.purify.setButtonDrawable(new StateListDrawable());
        binding.auto.setButtonDrawable(new StateListDrawable());
        binding.humidify.setButtonDrawable(new StateListDrawable());
        binding.dehumid.setButtonDrawable(new StateListDrawable());
        modeRadioButtons.add(binding.off);
        modeRadioButtons.add(binding.purify);
        modeRadioButtons.add(binding.auto);
        modeRadioButtons.add(binding.humidify);
        modeRadioButtons.add(binding.dehumid);

        // Demo readings are fixed; auto is checked before modeListener is attached, so no setMode
        // call follows.
        if (isDemo){
            binding.tvTemperature.setText(getString(R.string.fa_temp,24.3));
            binding.tvHumidity.setText(getString(R.string.fa_humid,81.2)+"%");
            binding.tvCo2.setText(String.valueOf(334));
            binding.tvPm25.setText(String.valueOf(26));
            binding.auto.setChecked(true);
        }
        // Maps low, medium and high to levels 1, 2 and 3; any other id leaves level at -1, which
        // is passed on as is.
        fanSpeedListener = (group, checkedId) -> {
           int level = -1;
           switch (checkedId){
               case R.id.low:
                   level = 1;
                   break;
               case R.id.medium:
                   level = 2;
                   break;
               case R.id.high:
                   level = 3;
           }
            setFanSpeed(level);
        };
        binding.fanSpeed.setOnCheckedChangeListener(fanSpeedListener);
        // The five mode buttons keep a single selection here: checking one unchecks the others,
        // and those uncheck callbacks do nothing because isChecked is false.
        modeListener = (buttonView, isChecked) -> {
            if (isChecked){
                for (RadioButton rb: modeRadioButtons){
                    if (rb.getId()!=buttonView.getId()){
                        if (rb.isChecked()){
                            rb.setChecked(false);
                        }
                    }
                }
                int mode = -1;
                switch (buttonView.getId()){
                    case R.id.off:
                        mode = 0;
                        break;
                    case R.id.purify:
                        mode = 1;
                        break;
                    case R.id.auto:
                        mode = 2;
                        break;
                    // Dehumidify is 4 and humidify is 3, matching their indexes in
                    // modeRadioButtons rather than their listing order here.
                    case R.id.dehumid:
                        mode = 4;
                        break;
                    case R.id.humidify:
                        mode = 3;
                }
                setMode(mode);
            }
        };
        binding.off.setOnCheckedChangeListener(modeListener);
        binding.auto.setOnCheckedChangeListener(modeListener);
        binding.purify.setOnCheckedChangeListener(modeListener);
        binding.humidify.setOnCheckedChangeListener(modeListener);
        binding.dehumid.setOnCheckedChangeListener(modeListener);
        // The slider sends only while the current mode is humidify (3) or dehumidify (4).
        // curMode is set by setMode and by setModeToUi.
        binding.humid.setListener(percentage -> {
            switch (curMode){
                case 3:
                    setHumidification(percentage);
                    break;
                case 4:
                    setDehumidification(percentage);
                    break;
            }
        });
        return binding.getRoot();
    }

    /**
     * The timestamp is taken first so setModeToUi defers readbacks; the view and curMode change
     * before the demo check, so demo mode still switches the controls.
     */
    private void setMode(int mode){
        lastSetMode = System.currentTimeMillis();
        setModeView(mode);
        curMode = mode;
        if (isDemo)
            return;

        // Connected: a one-byte unsigned value goes to the group address bound to the set-mode
        // action; otherwise the API is called, its result is ignored and errors are printed.
        if (TcpClientConnector.getInstance().isConnect()){
            String gAddr = DataUtils.findGroupAddressByAction(device,GWActions.ETDeviceFreshAirSetMode);
            GWIntentService.sendValue2Device(getContext(),gAddr,mode,KnxDptType.KnxDptUnsignedValue1Byte);
        } else {
            ETApi.getApi(getContext()).controlFreshAir(Enums.FreshAirAction.SET_MODE,deviceId,mode)
                    .subscribe(val -> {}, Throwable::printStackTrace);
        }
    }

    /**
     * Only records the time and sends; the RadioGroup already shows the chosen level.
     */
    private void setFanSpeed(int level){
        lastSetFanSpeed = System.currentTimeMillis();
        if (isDemo)
            return;

        if (TcpClientConnector.getInstance().isConnect()){
            String gAddr = DataUtils.findGroupAddressByAction(device,GWActions.ETDeviceFreshAirSetSpeed);
            GWIntentService.sendValue2Device(getContext(),gAddr,level,KnxDptType.KnxDptUnsignedValue1Byte);
        } else {
            ETApi.getApi(getContext()).controlFreshAir(Enums.FreshAirAction.SET_SPEED,deviceId,level)
                    .subscribe(val -> {}, Throwable::printStackTrace);
        }
    }

    private void setHumidification(float percentage){
        // Converts the slider fraction to thousandths, e.g. 0.4 becomes 400, the unit of curHumid
        // and of the two-byte value sent.
        int p = Math.round(percentage*1000);

        if (isDemo)
            return;

        if (TcpClientConnector.getInstance().isConnect()){
            String gAddr = DataUtils.findGroupAddressByAction(device,GWActions.ETDeviceFreshAirSetHumidification);
            GWIntentService.sendValue2Device(getContext(),gAddr,p,KnxDptType.KnxDptUnsignedValue2Bytes);
        } else {
            ETApi.getApi(getContext()).controlFreshAir(Enums.FreshAirAction.SET_HUMIDIFICATION,deviceId,p)
                    .subscribe(val -> {}, Throwable::printStackTrace);
        }
    }

    private void setDehumidification(float percentage){
        // Same conversion as humidification: 0.55 becomes 550, the unit of curDehumid.
        int p = Math.round(percentage*1000);

        if (isDemo)
            return;

        if (TcpClientConnector.getInstance().isConnect()){
            String gAddr = DataUtils.findGroupAddressByAction(device,GWActions.ETDeviceFreshAirSetDehumidification);
            GWIntentService.sendValue2Device(getContext(),gAddr,p,KnxDptType.KnxDptUnsignedValue2Bytes);
        } else {
            ETApi.getApi(getContext()).controlFreshAir(Enums.FreshAirAction.SET_DEHUMIDIFICATION,deviceId,p)
                    .subscribe(val -> {}, Throwable::printStackTrace);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a configuration the method returns before EventBus registration, so no gateway
        // events reach this fragment.
        Configuration configuration = Configuration.getInstance(getContext());
        if(configuration == null)
            return;

        houseDevices = configuration.getHouseDevices();
        Bundle args = getArguments();
        if (args != null){
            deviceId = args.getLong(EXTRA_FRESH_AIR_DEVICE_ID);
            // The loop variable hides the field, so the match is stored through this.device; if no
            // id matches, device and freshAirCompat stay unset.
            for(Device device: houseDevices){
                if (device.getDeviceInfo().getDeviceId() == deviceId){
                    this.device = device;
                    deviceId = device.getDeviceInfo().getDeviceId();
                    break;
                }
            }

            if (device !=null) {
                binding.dialogTitle.setText(device.getName(Application.getLanguage()));
                // role ids 79-82 mark a device that reports its own sensor values
                for (GAddr gAddr:device.getgAddrs()){
                    int roleId = gAddr.getgAddrRoleId();
                    if (roleId >= 79 && roleId <= 82){
                        isFreshAirV2 = true;
                        break;
                    }
                }
                // V2 devices are fetched alone; otherwise the first AIR_QUALITY_SENSOR of the
                // house is placed before the device, so its group addresses are fetched and
                // matched too.
                if (isFreshAirV2){
                    freshAirCompat = new Device[]{this.device};
                } else {
                    Device airQualitySensor = null;
                    for (Device d: houseDevices){
                        if (d.getDeviceType() == Enums.DeviceType.AIR_QUALITY_SENSOR){
                            airQualitySensor = d;
                            break;
                        }
                    }
                    if (airQualitySensor == null){
                        freshAirCompat = new Device[]{this.device};
                    } else {
                        freshAirCompat = new Device[]{airQualitySensor,this.device};
                    }
                }
            }

            showBack = args.getBoolean(EXTRA_SHOW_BACK);
            binding.back.setVisibility(showBack ? View.VISIBLE:View.GONE);
        }

        // Registered after freshAirCompat is built because onGatewayEvent passes values to
        // setValueToUi, which walks that array.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDemo)
            return;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (TcpClientConnector.getInstance().isConnect()){
                    if (!Application.isInForeground()){
                        return;
                    }
                    GWIntentService.getDevicesState(getContext(),freshAirCompat);
                } else {
                    long[] ids = DataUtils.findStatusGAddrIds(freshAirCompat);
                    if (ids.length > 0){
                        ETApi.getApi(getContext()).getGroupAddressesByIds(ids)
                                .subscribe(gAddrs -> {
                                    if (isAdded())
                                        updateDeviceStatus(gAddrs);
                                }, Throwable::printStackTrace);
                    }
                }
            }
        },100);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Fetches only through the API; while connected it does nothing and new values come as gateway
     * events.
     */
    private TimerTask newFetchTask(){
        return new TimerTask() {
            @Override
            public void run() {
                if (!TcpClientConnector.getInstance().isConnect()){
                    long[] ids = DataUtils.findStatusGAddrIds(freshAirCompat);
                    if (ids.length > 0){
                        ETApi.getApi(getContext()).getGroupAddressesByIds(ids)
                                .subscribe(gAddrs -> {
                                    if (isAdded())
                                        updateDeviceStatus(gAddrs);
                                }, Throwable::printStackTrace);
                    }
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGatewayEvent(GatewayEventMsg eventMsg){
        GWReceiverData data = eventMsg.getGwReceiverData();
        if (data.getGroupAddr() == null)
            return;

        setValueToUi(data.getGroupAddr(),data.getValue(),false);

        if (timer != null)
            timer.schedule(newFetchTask(),500);
    }

    /**
     * Off and auto hide both controls, purify shows fan speed, humidify and dehumidify show the
     * slider with their range; e.g. mode 3 with curHumid 350 sets 0.35 in 0.35 to 0.45. Other
     * values leave visibility unchanged.
     */
    private void setModeView(int mode){
        switch (mode){
            case 0:
            case 2:
                binding.fanSpeed.setVisibility(View.GONE);
                binding.labelFanSpeed.setVisibility(View.GONE);
                binding.humid.setVisibility(View.GONE);
                binding.labelHumidity.setVisibility(View.GONE);
                break;
            case 1:
                binding.fanSpeed.setVisibility(View.VISIBLE);
                binding.labelFanSpeed.setVisibility(View.VISIBLE);
                binding.humid.setVisibility(View.GONE);
                binding.labelHumidity.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                binding.fanSpeed.setVisibility(View.GONE);
                binding.labelFanSpeed.setVisibility(View.GONE);
                binding.humid.setVisibility(View.VISIBLE);
                binding.labelHumidity.setVisibility(View.VISIBLE);
                if (mode == 3){
                    binding.humid.setPercentage(curHumid/1000f);
                    binding.humid.setRange(0.35f,0.45f);
                } else {
                    binding.humid.setPercentage(curDehumid/1000f);
                    binding.humid.setRange(0.5f,0.6f);
                }
                break;
        }
    }

    /**
     * API values are decimal strings; after applying them the next fetch is scheduled 500 ms
     * later, which keeps polling going while disconnected.
     */
    private void updateDeviceStatus(GroupAddress[] result){
        for (GroupAddress gAddress:result){
            setValueToUi(gAddress.getAddr(),gAddress.getCurrentValue(),true);
        }
        if (timer != null)
            timer.schedule(newFetchTask(),500);
    }

    /**
     * Compares the address with every GAddr of each device in freshAirCompat; a null, empty or
     * "null" value counts as 0, and an unparsable API value also stays 0.
     */
    private void setValueToUi(String grpAddr,String strVal,boolean fromApi){
        for (Device device: freshAirCompat) {
            for (GAddr gAddr: device.getgAddrs()){
                if (grpAddr.equals(gAddr.getgAddr())){
                    int intVal = 0;
                    if (strVal == null || strVal.isEmpty() || strVal.equals("null"))
                        strVal = "0";
                    if (fromApi){
                        try {
                            intVal = Integer.parseInt(strVal);
                        } catch (NumberFormatException ignore){}
                    } else
                        intVal = GWDigitalTrans.hexStringToAlgorism(strVal);
                    switch (gAddr.getgAddrRoleId()){
                        case 67:
                        case 79:
                            // A zero sensor reading returns from the whole method, so later
                            // matching addresses in the loop are skipped too.
                            if (intVal == 0)
                                return;
                            // The raw value is tenths offset by 10 degrees: 343 gives 34.3 - 10 =
                            // 24.3.
                            setStatus(binding.tvTemperature,intVal,getString(R.string.fa_temp,intVal/10f - 10));
                            break;
                        case 68:
                        case 80:
                            if (intVal == 0)
                                return;
                            // Humidity is in tenths of a percent: 812 shows as 81.2%.
                            setStatus(binding.tvHumidity,intVal,getString(R.string.fa_humid,intVal/10f)+"%");
                            break;
                        case 69:
                        case 81:
                            if (intVal == 0)
                                return;
                            setStatus(binding.tvCo2, intVal, String.valueOf(intVal));
                            // The unit label shows only for a normal reading; a status text
                            // replaces the value without it.
                            binding.tvCo2Unit.setVisibility(checkStatus(intVal) == null ? View.VISIBLE:View.GONE);
                            break;
                        case 70:
                        case 82:
                            if (intVal == 0)
                                return;
                            setStatus(binding.tvPm25, intVal, String.valueOf(intVal));
                            binding.tvPm25Unit.setVisibility(checkStatus(intVal) == null ? View.VISIBLE:View.GONE);
                            break;
                        case 72:
                            setModeToUi(intVal);
                            break;
                        case 74:
                            setFanSpeedToUi(intVal);
                            break;
                        // The setpoint is stored even outside humidify mode, so setModeView shows
                        // it when mode 3 is chosen later.
                        case 76:
                            if (curMode == 3)
                                binding.humid.setPercentage(intVal/1000f);
                            curHumid = intVal;
                            break;
                        case 78:
                            if (curMode == 4)
                                binding.humid.setPercentage(intVal/1000f);
                            curDehumid = intVal;
                            break;
                    }

                }
            }
        }
    }

    /**
     * With no user change in the last 3000 ms the value is applied at once, listeners detached so
     * setChecked does not call setMode and send it back. Values of 5 or more are ignored.
     */
    private void setModeToUi(final int value){
        if (System.currentTimeMillis() - lastSetMode > 3000){
            if (value < modeRadioButtons.size()){
                for (int i=0;i<modeRadioButtons.size();i++){
                    RadioButton rb = modeRadioButtons.get(i);
                    rb.setOnCheckedChangeListener(null);
                    rb.setChecked(i == value);
                    rb.setOnCheckedChangeListener(modeListener);
                }
                setModeView(value);
                curMode = value;
            }
        } else {
            // This replaces the shared timer. Fetch tasks scheduled later by updateDeviceStatus
            // and onGatewayEvent run on the new timer. While paused there is no timer, and
            // onResume fetches the state again.
            if (timer == null)
                return;
            // Otherwise the value is applied 2000 ms later: a readback 1000 ms after a change
            // shows at 3000 ms. Cancelling drops any pending fetch or deferred update, so only the
            // latest deferred value is applied.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isAdded())
                        return;
                    // TimerTask runs on the timer thread, so the views are changed on the UI
                    // thread.
                    getActivity().runOnUiThread(() -> {
                        if (value < modeRadioButtons.size()){
                            for (int i=0;i<modeRadioButtons.size();i++){
                                RadioButton rb = modeRadioButtons.get(i);
                                rb.setOnCheckedChangeListener(null);
                                rb.setChecked(i == value);
                                rb.setOnCheckedChangeListener(modeListener);
                            }
                            setModeView(value);
                            curMode = value;
                        }
                    });
                }
            },2000);
        }
    }

    /**
     * Same 3000 ms rule as setModeToUi; values other than 1, 2 and 3 clear the selection, and the
     * listener is detached so nothing is sent back.
     */
    private void setFanSpeedToUi(final int value){
        if (System.currentTimeMillis() - lastSetFanSpeed > 3000){
            binding.fanSpeed.setOnCheckedChangeListener(null);
            switch (value){
                case 1:
                    binding.fanSpeed.check(R.id.low);
                    break;
                case 2:
                    binding.fanSpeed.check(R.id.medium);
                    break;
                case 3:
                    binding.fanSpeed.check(R.id.high);
                    break;
                default:
                    binding.fanSpeed.clearCheck();
            }
            curSpeed = value;
            binding.fanSpeed.setOnCheckedChangeListener(fanSpeedListener);
        } else {
            if (timer == null)
                return;
            // Replaces the timer as in setModeToUi, dropping pending fetches and any deferred mode
            // or speed update, and applies this value 2000 ms later on the UI thread.
            timer.cancel();

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isAdded())
                        return;
                    getActivity().runOnUiThread(() -> {
                        binding.fanSpeed.setOnCheckedChangeListener(null);
                        switch (value){
                            case 1:
                                binding.fanSpeed.check(R.id.low);
                                break;
                            case 2:
                                binding.fanSpeed.check(R.id.medium);
                                break;
                            case 3:
                                binding.fanSpeed.check(R.id.high);
                                break;
                            default:
                                binding.fanSpeed.clearCheck();
                        }
                        curSpeed = value;
                        binding.fanSpeed.setOnCheckedChangeListener(fanSpeedListener);
                    });
                }
            },2000);
        }
    }

    /**
     * Raw readings 0xfffc to 0xffff are status codes and get a status text; null means a normal
     * reading.
     */
    private String checkStatus(int val){
        switch (val){
            case 0xfffc:
                return getString(R.string.fa_initializing);
            case 0xfffd:
                return getString(R.string.fa_out_lower_limit);
            case 0xfffe:
                return getString(R.string.fa_out_upper_limit);
            case 0xffff:
                return getString(R.string.fa_sensor_not_connected);
            default:
                return null;
        }
    }

    /**
     * A normal reading is shown at 26sp; a status text is shown at 16sp when the language starts
     * with "zh" and at 13sp otherwise.
     */
    private void setStatus(TextView view, int value, String valueText){
        String status = checkStatus(value);
        boolean isValCorrect = status == null;

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP,isValCorrect ? 26:(Application.getLanguage().startsWith("zh") ? 16:13));
        view.setText(isValCorrect ? valueText:status);
    }
}
