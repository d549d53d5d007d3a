/*
 * A list item that edits one scene action for one device. The constructor that takes the item and
 * device fills in any missing config and runs initView, which picks the UI from the device
 * category: wheel pickers for AC and floor heating, a mode picker plus a value picker for fresh
 * air, a seek bar for dimmable lights, and a toggle for everything else. The onOff, mode,
 * fanSpeed, temperature and brightness fields are shared by the listeners, the setActionInfo
 * summary and getSceneItem, which writes them back into the item. When isControlled is set, light
 * changes are also sent straight to the device, except in demo mode.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.GWActions;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class SceneActionItem extends GeneralItemView implements SeekBar.OnSeekBarChangeListener {
    LinearLayout itemView, pickerContainer;
    WheelPicker wheelPicker0, wheelPicker1, wheelPicker2, wheelPicker3;
    private Enums.DeviceCategory category = Enums.DeviceCategory.AC;
    private boolean pickerVisible = false;
    private int temperature = 15;
    private Scene.Item mItem;
    private Device mDevice;
    private boolean isControlled;
    /**
     * onOff is 0 or 1 and mode is an index into modes. fanSpeed is 1-based, so picker position 0
     * is stored as 1. brightness is on a 0–255 scale.
     */
    private int mode, fanSpeed, onOff, brightness;
    private String[] onOffs, modes, fanSpeeds;
    /**
     * Constructors built only from attributes never call initView, so their mItem, mDevice and
     * pickers stay null.
     */
    private boolean checked;

    public SceneActionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SceneActionItem(Context context, Scene.Item item, Device device) {
        this(context, item, device, false);
    }

    public SceneActionItem(Context context, Scene.Item item, Device device, boolean isControlled) {
        this(context);
        mItem = item;
        // A missing config is replaced with an empty one, so every later getConfig() call here
        // returns a non-null object.
        if (item.getConfig() == null) item.setConfig(new Scene.Item.Config());
        mDevice = device;
        this.isControlled = isControlled;
        initView();
    }

    public SceneActionItem(Context context) {
        this(context, null);
    }

    public SceneActionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setControlled(boolean controlled) {
        isControlled = controlled;
    }

    private boolean isDemo;

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setRightIconVisible(false);
        isDemo = Prefs.get(getContext()).isDemoMode();
        itemView = findViewById(R.id.item_container);
        category = Enums.DeviceCategory.getDeviceCategoryById(mDevice.getDeviceInfo().getDeviceCategoryId());
        setTitle(mDevice.getName(Application.getLanguage()));
        if (category == Enums.DeviceCategory.AC
                || category == Enums.DeviceCategory.FLOOR_HEAT) {

            showTempPickers();
        } else if (category == Enums.DeviceCategory.FRESH_AIR) {
            showFreshAirPicker();
        } else {
            Scene.Item.Config config = mItem.getConfig();
            if (category == Enums.DeviceCategory.LIGHT) {
                if (mDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_DIM.getId()) {
                    setSeekbarVisible(true);
                    setMarquee(true);
                    // Brightness is stored as 0–255 and the seek bar shows a percentage, with
                    // integer truncation: 128 becomes 128*100/255 = 50.
                    int brightness = config.getBrightness() != null ? config.getBrightness() : 0;
                    this.brightness = brightness;
                    // The progress is set before the listener is attached at the end of this
                    // branch, so restoring it sends nothing. When isControlled is set, the stored
                    // value is sent once, explicitly.
                    setSeekBarProgressWithoutInvokeListener((brightness * 100) / 255);
                    if (isControlled)
                        setLightBrightness(this.brightness);
                    setOnSeekBarChangeListener(this);
                } else {
                    setToggleCheckedWithoutInvokeListener(config.getOnOff() != null ? config.getOnOff() : false);
                    if (isControlled) {
                        // The restored toggle state is sent once, 50 ms later, on the timer's
                        // background thread. The task then cancels its own timer so that thread
                        // ends.
                        final Timer onOffTimer = new Timer();
                        onOffTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                setLightOnOff(getToggleChecked());
                                onOffTimer.cancel();
                            }
                        }, 50);
                    }
                    setToggleRes(R.drawable.control_on_off);
                    setToggleVisible(true);
                }
            } else {
                // Devices outside these categories get a plain toggle. Nothing is sent to them
                // even when isControlled is set.
                setToggleCheckedWithoutInvokeListener(config.getOnOff() != null ? config.getOnOff() : false);
                setToggleRes(R.drawable.control_on_off);
                setToggleVisible(true);
            }
        }
    }

    private void showTempPickers() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent and then added below the item row, so the
        // findViewById calls that follow search the new children through this view.
        pickerContainer = (LinearLayout) inflater.inflate(R.layout.item_scene_action, null);
        addView(pickerContainer);
        wheelPicker0 = findViewById(R.id.wheel_0);
        wheelPicker1 = findViewById(R.id.wheel_1);
        wheelPicker2 = findViewById(R.id.wheel_2);
        wheelPicker3 = findViewById(R.id.wheel_3);
        onOffs = context.getResources().getStringArray(R.array.on_off);
        modes = context.getResources().getStringArray(R.array.ac_mode);
        fanSpeeds = context.getResources().getStringArray(R.array.ac_fan_speed);
        wheelPicker0.setData(Arrays.asList(onOffs));
        wheelPicker1.setData(Arrays.asList(modes));
        wheelPicker2.setData(Arrays.asList(fanSpeeds));

        // The temperature wheel lists 15 to 35 °C. Its position is always temperature - 15.
        wheelPicker3.setData(Arrays.asList(getACTemps()));
        setTempDeviceConfig(mItem.getConfig());
        // Each tap on the row shows or hides the picker panel, and pickerVisible tracks which of
        // the two is current.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerVisible)
                    pickerContainer.setVisibility(GONE);
                else
                    pickerContainer.setVisibility(VISIBLE);
                pickerVisible = !pickerVisible;
            }
        });
        wheelPicker0.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                onOff = position;
                setActionInfo();
            }
        });
        wheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mode = position;
                setActionInfo();
            }
        });
        wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                fanSpeed = position + 1;
                setActionInfo();
            }
        });
        wheelPicker3.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Only the first two characters are parsed, so "24℃" gives 24. This works because
                // every entry from getACTemps has two digits.
                temperature = Integer.parseInt(((String) data).substring(0, 2));
                setActionInfo();
            }
        });
    }

    private void showFreshAirPicker() {
        Context context = getContext();
        setTitle(context.getString(R.string.action));
        LayoutInflater inflater = LayoutInflater.from(context);
        pickerContainer = (LinearLayout) inflater.inflate(R.layout.item_fresh_air_scene_action, null);
        addView(pickerContainer);
        wheelPicker0 = findViewById(R.id.wheel_0);
        wheelPicker1 = findViewById(R.id.wheel_1);
        modes = context.getResources().getStringArray(R.array.fa_mode);
        fanSpeeds = context.getResources().getStringArray(R.array.ac_fan_speed);
        wheelPicker0.setData(Arrays.asList(modes));
        // The value wheel stays hidden until setFreshAirConfig picks a mode that has a value.
        wheelPicker1.setVisibility(View.INVISIBLE);
        setFreshAirConfig(mItem.getConfig());
        setActionInfo();
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerVisible)
                    pickerContainer.setVisibility(GONE);
                else
                    pickerContainer.setVisibility(VISIBLE);
                pickerVisible = !pickerVisible;
            }
        });
        wheelPicker0.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Picking a mode writes that mode's default value into the config: speed 2,
                // humidification 350 (shown as 35%) or dehumidification 600 (shown as 60%).
                // setFreshAirConfig then re-reads the config to place both wheels.
                mode = position;
                switch (mode) {
                    case 0:
                        mItem.getConfig().setTurnOff(1);
                        break;
                    case 1:
                        mItem.getConfig().setEnterAutoMode(1);
                        break;
                    case 2:
                        mItem.getConfig().setSetSpeed(2);
                        break;
                    case 3:
                        mItem.getConfig().setSetHumidification(350);
                        break;
                    case 4:
                        mItem.getConfig().setSetDehumidification(600);
                        break;
                }
                setFreshAirConfig(mItem.getConfig());
                setActionInfo();
            }
        });
        wheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The value wheel's position is turned into a stored value for the current mode.
                // Humidification position 2 gives (2+35)*10 = 370, and dehumidification position 0
                // gives 500.
                switch (mode) {
                    case 2:
                        mItem.getConfig().setSetSpeed(position + 1);
                        break;
                    case 3:
                        mItem.getConfig().setSetHumidification((position + 35) * 10);
                        break;
                    case 4:
                        mItem.getConfig().setSetDehumidification((position + 50) * 10);
                        break;
                }
                setActionInfo();
            }
        });
    }

    /**
     * The fields are checked in a fixed order: turn-off, auto mode, speed, humidification, then
     * dehumidification. The first non-null field sets mode and the wheel positions.
     */
    private void setFreshAirConfig(Scene.Item.Config config) {
        if (config.getTurnOff() != null) {
            mode = 0;
            wheelPicker0.setSelectedItemPosition(0, false);
            wheelPicker1.setVisibility(INVISIBLE);
        } else if (config.getEnterAutoMode() != null) {
            mode = 1;
            wheelPicker0.setSelectedItemPosition(1, false);
            wheelPicker1.setVisibility(INVISIBLE);
        } else if (config.getSetSpeed() != null) {
            mode = 2;
            wheelPicker0.setSelectedItemPosition(2, false);
            wheelPicker1.setVisibility(VISIBLE);
            wheelPicker1.setData(Arrays.asList(fanSpeeds));
            int speed = config.getSetSpeed();
            if (speed == 1 || speed == 2 || speed == 3)
                wheelPicker1.setSelectedItemPosition(speed - 1, false);
            else
                wheelPicker1.setSelectedItemPosition(0, false);
        } else if (config.getSetHumidification() != null) {
            mode = 3;
            wheelPicker0.setSelectedItemPosition(3, false);
            wheelPicker1.setVisibility(VISIBLE);
            wheelPicker1.setData(Arrays.asList(getHumidValues(35, 45)));
            // Stored values are in tenths of a percent. The value is rounded and clamped to the
            // wheel's 35–45 range: 372 gives 37, which is position 2.
            int humid = Math.round(((float) config.getSetHumidification()) / 10);
            if (humid < 35) humid = 35;
            else if (humid > 45) humid = 45;
            wheelPicker1.setSelectedItemPosition(humid - 35, false);
        } else if (config.getSetDehumidification() != null) {
            mode = 4;
            wheelPicker0.setSelectedItemPosition(4, false);
            wheelPicker1.setVisibility(VISIBLE);
            wheelPicker1.setData(Arrays.asList(getHumidValues(50, 60)));
            int humid = Math.round(((float) config.getSetDehumidification()) / 10);
            if (humid < 50) humid = 50;
            else if (humid > 60) humid = 60;
            wheelPicker1.setSelectedItemPosition(humid - 50, false);
        } else {
            // A config with none of these fields falls back to turn-off and records it, so the
            // summary and the saved item still describe an action.
            mode = 0;
            mItem.getConfig().setTurnOff(1);
        }
    }

    private String[] getHumidValues(int start, int end) {
        String[] values = new String[end - start + 1];
        for (int i = 0; i < values.length; i++)
            values[i] = i + start + "%";
        return values;
    }

    public void clearData() {
        setTitle(null);
    }

    /**
     * Resetting pickerVisible here makes the next row tap open the panel again.
     */
    public void close() {
        pickerContainer.setVisibility(GONE);
        pickerVisible = false;
    }

    private void setTempDeviceConfig(Scene.Item.Config config) {
        // A null or false onOff maps to 0. A missing temperature defaults to 24, which is wheel
        // position 9.
        onOff = config.getOnOff() != null && config.getOnOff() ? 1 : 0;
        temperature = config.getTemperature() == null ? 24 : config.getTemperature();
        wheelPicker0.setSelectedItemPosition(onOff);
        wheelPicker3.setSelectedItemPosition(temperature - 15, false);
        // Floor heating hides the mode and fan wheels and leaves mode and fanSpeed untouched. For
        // AC, the defaults are mode 2 and fanSpeed 1, which is wheel position 0.
        if (category == Enums.DeviceCategory.FLOOR_HEAT) {
            wheelPicker1.setVisibility(GONE);
            wheelPicker2.setVisibility(GONE);
        } else {
            mode = config.getMode() == null ? 2 : config.getMode();
            fanSpeed = config.getFanSpeed() == null ? 1 : config.getFanSpeed();
            wheelPicker1.setSelectedItemPosition(mode, false);
            wheelPicker2.setSelectedItemPosition(fanSpeed - 1, false);
        }
        setActionInfo();
    }

    private void setActionInfo() {
        if (category == Enums.DeviceCategory.AC) {
            // Because fanSpeed is 1-based, it is used as index fanSpeed - 1.
            setInfo(onOffs[onOff] + ", " + modes[mode] + ", " + fanSpeeds[fanSpeed == 0 ? 1 : fanSpeed - 1] + ", " + temperature + "\u00baC");
        } else if (category == Enums.DeviceCategory.FLOOR_HEAT) {
            setInfo(onOffs[onOff] +  ", " + temperature + "\u2103");
        } else if (category == Enums.DeviceCategory.FRESH_AIR) {
            String info = modes[mode];
            switch (mode) {
                case 2:
                    // In mode 2, setSpeed is non-null, because either setFreshAirConfig found it
                    // or the mode picker just set it. Speeds outside 1–3 show as the first label.
                    int speed = mItem.getConfig().getSetSpeed();
                    info += ", " + fanSpeeds[speed >= 1 && speed <= 3 ? speed - 1 : 0];
                    break;
                case 3:
                    info += ", " + Math.round(((float) mItem.getConfig().getSetHumidification()) / 10) + "%";
                    break;
                case 4:
                    info += ", " + Math.round(((float) mItem.getConfig().getSetDehumidification()) / 10) + "%";
                    break;
            }
            setInfo(info);
        }
    }

    private String[] getACTemps() {
        // There are 21 entries, for 15 to 35 inclusive.
        String[] str = new String[36 - 15];
        for (int i = 15; i < 36; i++)
            str[i - 15] = i + "\u2103";
        return str;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Converts the percentage back to 0–255 with truncation: 50 becomes 127.
        brightness = progress * 255 / 100;
        if (isControlled)
            setLightBrightness(brightness);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Copies the current field values into the item's config and returns the same item. Fresh-air
     * actions are skipped here because their listeners already write to the config.
     */
    public Scene.Item getSceneItem() {
        switch (category) {
            case AC:
                mItem.getConfig().setOnOff(onOff == 1);
                mItem.getConfig().setTemperature(temperature);
                mItem.getConfig().setMode(mode);
                mItem.getConfig().setFanSpeed(fanSpeed);
                break;
            case FLOOR_HEAT:
                mItem.getConfig().setOnOff(onOff == 1);
                mItem.getConfig().setTemperature(temperature);
                break;
            case FRESH_AIR:
                break;
            case LIGHT:
                if (mDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_DIM.getId()) {
                    mItem.getConfig().setBrightness(brightness);
                } else {
                    mItem.getConfig().setOnOff(getToggleChecked());
                }
                break;
            default:
                mItem.getConfig().setOnOff(getToggleChecked());
                break;
        }
        mItem.getDeviceId();
        return mItem;
    }

    protected void setLightOnOff(boolean isChecked) {
        if (isDemo)
            return;
        // With a live gateway TCP connection, the boolean goes to the group address mapped to the
        // turn-on or turn-off action. Otherwise the API is called, its result is ignored and any
        // error is only printed.
        if (TcpClientConnector.getInstance().isConnect()) {
            int action = isChecked ? GWActions.ETDeviceLightTurnOn : GWActions.ETDeviceLightTurnOff;
            GWIntentService.sendValue2Device(getContext(), DataUtils.findGroupAddressByAction(mDevice, action), isChecked, KnxDptType.KnxDptBoolean);
        } else {
            long deviceId = mDevice.getDeviceInfo().getDeviceId();
            ETApi.getApi(getContext())
                    .controlLight(isChecked ? Enums.LightAction.TURN_ON : Enums.LightAction.TURN_OFF, deviceId, null)
                    .subscribe(element -> {

                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Holds the pending brightness send. Each new value cancels the previous timer, so during a
     * fast drag only a value followed by 100 ms without further changes is actually sent.
     */
    private Timer timer;

    private void setLightBrightness(final int brightness) {
        if (isDemo)
            return;
        if (timer != null)
            timer.cancel();
        final Timer sendTimer = new Timer();
        timer = sendTimer;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (TcpClientConnector.getInstance().isConnect()) {
                    GWIntentService.sendValue2Device(getContext(), DataUtils.findGroupAddressByAction(mDevice, GWActions.ETDeviceLightSetBrightness), brightness, KnxDptType.KnxDptUnsignedValue1Byte);
                } else {
                    ETApi.getApi(getContext())
                            .controlLight(Enums.LightAction.SET_BRIGHTNESS, mDevice.getDeviceInfo().getDeviceId(), brightness)
                            .subscribe(element -> {

                            }, Throwable::printStackTrace);
                }
                // After sending, the task cancels its own timer so the background thread ends.
                sendTimer.cancel();
            }
        };
        timer.schedule(task, 100);
    }
}
