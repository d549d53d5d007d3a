/*
 * Shows one editable automation action as a collapsible row: a title, a one-line summary and up to
 * four wheel pickers that expand or collapse when the row is tapped. One of setAction,
 * setLightsAction or setGeneralsAction must configure it first. Those calls store the device or
 * scene list and the category, load the action's values into the wheels and fill the summary.
 * Afterwards each wheel selection writes straight into the same Automation.Action object, passes
 * it to the listener and rebuilds the summary. A selection's branch depends on which of scenes,
 * lights or generals is non-null, else on the stored category, and no later call clears these
 * lists.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.Automation;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ActionItem extends LinearLayout {

    /**
     * Hour and minute of the action, kept so the summary can format them; loaded from the action
     * and updated by the last two wheels.
     */
    private int hour;
    private int minute;
    /**
     * Label shown in the summary for the current choice: an on/off entry, a brightness entry or a
     * scene name, depending on mode.
     */
    private String onOff;
    private String language;
    /**
     * Label arrays loaded from resources in the constructor; index 0 of onOffs is the entry
     * treated as off, and faModes is indexed by the fresh-air mode number.
     */
    private String[] onOffs;
    private String[] faModes;
    private String[] faSpeeds;

    /**
     * Fresh-air mode 0 to 4, indexing faModes: 0 turn off, 1 auto mode, 2 fan speed, 3
     * humidification, 4 dehumidification, as mapped in setFreshAirMode.
     */
    private int faMode;

    /**
     * Category from the last setAction call; selects the wheel branch whenever no scene, light or
     * general list is set.
     */
    private Enums.DeviceCategory type = Enums.DeviceCategory.SPEAKER;

    /**
     * Whole-degree temperature; stays 25 until an action with a non-zero temperature or a wheel
     * selection changes it.
     */
    private int temperature = 25;

    private Device[] lights;
    /**
     * Device currently chosen on the first wheel in light or general mode; its type id decides
     * what the second wheel lists and how its position is read.
     */
    private Device curDevice;
    private Device[] generals;

    private TextView mTitle;
    private TextView mInfo;
    private View mDivider;

    /**
     * Holds the wheels; inflated separately and appended below the row so it can expand and
     * collapse on its own.
     */
    ExpandableLayout pickerContainer;

    private OnActionChangeListener onActionChangeListener;

    /**
     * wheelPicker0 holds the main choice (on/off, device, scene, fan duration or fresh-air mode),
     * wheelPicker1 the detail (level, temperature or option), wheelPicker2 and wheelPicker3 the
     * hour and minute.
     */
    WheelPicker wheelPicker0;
    WheelPicker wheelPicker1;
    WheelPicker wheelPicker2;
    WheelPicker wheelPicker3;

    /**
     * Action being edited; every wheel listener mutates this object in place and passes it to the
     * listener.
     */
    private Automation.Action action;
    private Scene[] scenes;

    /**
     * Receives the same mutated action after each wheel selection; it is called without a null
     * check, so it must be set before the user can pick anything.
     */
    public interface OnActionChangeListener {
        void onActionChange(Automation.Action action);
    }

    public ActionItem(Context context) {
        this(context, null);
    }

    public ActionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the row layout, then adds the picker layout as a separate child below it. It then
     * loads the label arrays and gives the first and time wheels their initial data before wiring
     * the listeners.
     */
    public ActionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.widget_action_item, this);
        setOrientation(VERTICAL);

        mTitle = findViewById(R.id.title);
        mInfo = findViewById(R.id.actions);

        pickerContainer = (ExpandableLayout) inflater.inflate(R.layout.item_action, null);
        addView(pickerContainer);

        onOffs = context.getResources().getStringArray(R.array.on_off);
        faModes = context.getResources().getStringArray(R.array.fa_mode);
        faSpeeds = context.getResources().getStringArray(R.array.ac_fan_speed);

        mDivider = findViewById(R.id.divider);
        wheelPicker0 = findViewById(R.id.wheel_0);
        wheelPicker1 = findViewById(R.id.wheel_1);
        wheelPicker2 = findViewById(R.id.wheel_2);
        wheelPicker3 = findViewById(R.id.wheel_3);

        wheelPicker0.setData(Arrays.asList(onOffs));
        wheelPicker2.setData(Arrays.asList(TimeUtils.hours24H));
        wheelPicker3.setData(Arrays.asList(TimeUtils.minutes24MM));

        // A tap expands a collapsed or collapsing picker and collapses an expanded or expanding
        // one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int state = pickerContainer.getState();
                if (state == ExpandableLayout.State.COLLAPSED || state == ExpandableLayout.State.COLLAPSING) {
                    pickerContainer.expand();
                } else if (state == ExpandableLayout.State.EXPANDING || state == ExpandableLayout.State.EXPANDED) {
                    pickerContainer.collapse();
                }
            }
        });

        wheelPicker0.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Scene mode: the wheel lists scenes in array order, so the position indexes
                // scenes directly and the scene name becomes the summary label.
                if (scenes != null) {
                    onOff = (String) data;
                    action.setSceneId(scenes[position].getSceneId());
                } else if (lights != null || generals != null) {
                    if (lights != null) {
                        action.setLightId(lights[position].getDeviceInfo().getDeviceId());
                        // The check compares against the previously selected device. If it differs
                        // and the old one was dimmable, the second wheel switches to plain on/off;
                        // if the old one was a switch, it switches to the 21 brightness labels.
                        // Either way it resets to the first entry.
                        if (curDevice.getDeviceInfo().getDeviceTypeId() != lights[position].getDeviceInfo().getDeviceTypeId()) {
                            final String[] wheel1Labels;
                            if (curDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_DIM.getId()) {
                                wheel1Labels = ActionItem.this.onOffs;
                                onOff = wheel1Labels[0];
                                wheelPicker1.setData(Arrays.asList(wheel1Labels));
                                wheelPicker1.setSelectedItemPosition(0, false);
                            } else if (curDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_SW.getId()) {
                                wheel1Labels = getLightBrightnessData();
                                onOff = wheel1Labels[0];
                                wheelPicker1.setData(Arrays.asList(wheel1Labels));
                                wheelPicker1.setSelectedItemPosition(0, false);
                            }
                        }
                        // Updated only after the comparison above, which needs the old device.
                        curDevice = lights[position];
                    } else if (generals != null) {
                        action.setGeneralDeviceId(generals[position].getDeviceInfo().getDeviceId());
                        // A type change relists the on/off labels on the second wheel and resets
                        // it to its first entry.
                        if (curDevice.getDeviceInfo().getDeviceTypeId() != generals[position].getDeviceInfo().getDeviceTypeId()) {
                            onOff = onOffs[0];
                            wheelPicker1.setData(Arrays.asList(onOffs));
                            wheelPicker1.setSelectedItemPosition(0, false);
                        }
                        curDevice = generals[position];
                    }
                } else {
                    if (type == Enums.DeviceCategory.FAN) {
                        // Position maps to minutes in steps of five: position 0 gives 5 and
                        // position 11 gives 60, matching getFanDurations.
                        action.setMinutes((position + 1) * 5);
                    } else if (type == Enums.DeviceCategory.FRESH_AIR) {
                        setFreshAirMode(position);
                    } else {
                        // Plain on/off: the label is kept for the summary and the position itself
                        // is stored as the onOff value.
                        onOff = (String) data;
                        action.setOnOff(position);
                        // Choosing the off entry drops any stored temperature.
                        if (onOff.equals(onOffs[0])) {
                            action.setTemperature(null);
                        }
                        // For air conditioning the temperature wheel is hidden while off is
                        // selected, keeping its space in the layout.
                        if (type == Enums.DeviceCategory.AC) {
                            wheelPicker1.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
                // The listener is notified before the summary is refreshed, and both run after
                // every branch above.
                onActionChangeListener.onActionChange(action);
                setActionInfo();
            }
        });

        wheelPicker1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // In device modes the chosen label becomes the summary text, and the position is
                // read according to the current device's type.
                if (lights != null || generals != null) {
                    onOff = (String) data;
                    if (curDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_SW.getId()) { // sw
                        action.setOnOff(position);
                        action.setBrightness(null);
                    } else if (curDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_DIM.getId()) { // dim
                        if (position == 0) {
                            action.setOnOff(0);
                        } else {
                            action.setOnOff(1);
                            // Position n gives brightness n * 255 / 20: position 4 (20%) gives 51
                            // and position 20 gives 255. Position 0 only turns the light off and
                            // leaves brightness as it was.
                            action.setBrightness(position * 255f / 20);
                        }
                    } else if (curDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.GENERAL_SWITCH.getId()) {
                        action.setOnOff(position);
                    }
                } else {
                    if (type == Enums.DeviceCategory.FLOOR_HEAT || type == Enums.DeviceCategory.AC) {
                        // Labels look like 24ºC, so the first two characters give the degrees;
                        // this works because every label from getACData has two digits, 15 to 35.
                        temperature = Integer.parseInt(((String) data).substring(0, 2));
                        action.setTemperature(new Float(temperature));
                    } else if (type == Enums.DeviceCategory.FRESH_AIR) {
                        setFreshAirModeOption(position);
                    }
                }
                onActionChangeListener.onActionChange(action);
                setActionInfo();
            }
        });

        wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Time wheels parse their label to an int, so hour and minute hold the numeric
                // value rather than the position.
                hour = Integer.parseInt((String) data);
                action.setHour(hour);
                onActionChangeListener.onActionChange(action);
                setActionInfo();
            }
        });

        wheelPicker3.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minute = Integer.parseInt((String) data);
                action.setMinute(minute);
                onActionChangeListener.onActionChange(action);
                setActionInfo();
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTextColor(int color) {
        mTitle.setTextColor(color);
        mInfo.setTextColor(color);
    }

    /**
     * Clears only the two text views; the action and the wheels keep their state.
     */
    public void clearData() {
        mTitle.setText(null);
        mInfo.setText(null);
    }

    public void setOnActionChangeListener(OnActionChangeListener actionChangeListener) {
        onActionChangeListener = actionChangeListener;
    }

    public Automation.Action getAction() {
        return action;
    }

    /**
     * Collapses the picker without touching the action.
     */
    public void close() {
        pickerContainer.collapse();
    }

    /**
     * Loads an action into the wheels for one category. The scene, light and general cases read
     * scenes, lights or generals and language, so those must be set first, as the three public
     * wrappers do. Shared values are loaded first, the switch then adjusts the first two wheels
     * per category, and the summary is rebuilt last.
     */
    public void setAction(Automation.Action action, Enums.DeviceCategory type) {
        this.type = type;
        this.action = action;
        // A null or non-positive onOff maps to index 0 and anything greater to index 1.
        onOff = onOffs[(action.getOnOff() == null) || action.getOnOff() <= 0 ? 0 : 1];
        hour = action.getHour();
        minute = action.getMinute();
        // The assignment inside the condition updates temperature only when the action has one,
        // and a non-zero value also forces the action on. With none, temperature keeps its earlier
        // value.
        if (action.getTemperature() != null && (temperature = action.getTemperature().intValue()) != 0) {
            action.setOnOff(1);
            onOff = onOffs[1];
        }
        mDivider.setVisibility(VISIBLE);
        wheelPicker0.setData(Arrays.asList(onOffs));
        // The first wheel is positioned by the raw onOff value; the light, general, scene, fan and
        // fresh-air cases below replace this data and position.
        wheelPicker0.setSelectedItemPosition(action.getOnOff() == null ? 0 : action.getOnOff(), false);
        // The hour and minute values are used directly as wheel positions.
        wheelPicker2.setSelectedItemPosition(hour, false);
        wheelPicker3.setSelectedItemPosition(minute, false);
        switch (type) {
            case LIGHT:
                ArrayList<String> names = new ArrayList<>();
                int selectedIndex = 0;
                // Builds the display names in the current language and remembers the light whose
                // id matches the action, if any.
                for (int i = 0; i < lights.length; i++) {
                    names.add(lights[i].getName(language));
                    if (action.getLightId() != null && lights[i].getDeviceInfo().getDeviceId() == action.getLightId().longValue()) {
                        curDevice = lights[i];
                        selectedIndex = i;
                    }
                }

                // 灯的类型 默认选第一个
                wheelPicker0.setData(names);
                wheelPicker0.setSelectedItemPosition(selectedIndex, false);
                wheelPicker0.setVisibility(VISIBLE);

                // Without a match and without a device from an earlier call, the first light is
                // chosen and its id written back, so lights must not be empty.
                if (curDevice == null) curDevice = lights[0];
                action.setLightId(curDevice.getDeviceInfo().getDeviceId());

                wheelPicker1.setCyclic(false);
                if (curDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_SW.getId()) { // sw
                    wheelPicker1.setData(Arrays.asList(onOffs));
                    wheelPicker1.setSelectedItemPosition(action.getOnOff() == null ? 0 : action.getOnOff(), false);
                } else if (curDevice.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_DIM.getId()) { // dim
                    // A dimmable light uses the 21 brightness labels, where index 0 is off.
                    String[] datas = getLightBrightnessData();
                    wheelPicker1.setData(Arrays.asList(datas));
                    int i = 0;
                    if ((action.getOnOff() == null || action.getOnOff() != 0) && action.getBrightness() != null) {
                        // Brightness 0–255 maps back to an index 0–20: 127.5 gives 10 ("50%").
                        // This applies unless onOff is 0, which shows the first entry ("off").
                        // Values above 255 are capped at 20.
                        i = Math.round(action.getBrightness() * 20 / 255);
                        i = Math.min(i, 20);
                    }
                    onOff = datas[i];
                    wheelPicker1.setSelectedItemPosition(i, false);
                }
                wheelPicker1.setVisibility(VISIBLE);
                break;
            // General switches follow the light flow, but their second wheel always lists on/off.
            case GENERAL_SWITCH:
                names = new ArrayList<>();
                selectedIndex = 0;
                for (int i = 0; i < generals.length; i++) {
                    names.add(generals[i].getName(language));
                    if (action.getGeneralDeviceId() != null && generals[i].getDeviceInfo().getDeviceId() == action.getGeneralDeviceId().longValue()) {
                        curDevice = generals[i];
                        selectedIndex = i;
                    }
                }

                wheelPicker0.setData(names);
                wheelPicker0.setSelectedItemPosition(selectedIndex, false);
                wheelPicker0.setVisibility(VISIBLE);

                // Same fallback as for lights: without a match or earlier device, the first
                // general device is chosen, so generals must not be empty.
                if (curDevice == null) curDevice = generals[0];
                action.setGeneralDeviceId(curDevice.getDeviceInfo().getDeviceId());

                wheelPicker1.setCyclic(false);
                wheelPicker1.setData(Arrays.asList(onOffs));
                wheelPicker1.setSelectedItemPosition(action.getOnOff() == null ? 0 : action.getOnOff(), false);
                wheelPicker1.setVisibility(VISIBLE);
                break;
            // Floor heating shows only the temperature wheel. A temperature of 0 selects position
            // 10, which is 25ºC; otherwise the position is temperature - 15, so 22 gives 7.
            case FLOOR_HEAT:
                wheelPicker0.setVisibility(GONE);
                wheelPicker1.setData(Arrays.asList(getACData()));
                wheelPicker1.setCyclic(true);
                wheelPicker1.setVisibility(VISIBLE);
                if (temperature == 0) {
                    wheelPicker1.setSelectedItemPosition(10, false);
                } else {
                    wheelPicker1.setSelectedItemPosition(temperature - 15, false);
                }
                break;
            case AC:
                wheelPicker0.setVisibility(VISIBLE);
                wheelPicker1.setData(Arrays.asList(getACData()));
                wheelPicker1.setCyclic(true);
                // Air conditioning keeps the on/off wheel and hides the temperature wheel while
                // onOff is off or unset.
                wheelPicker1.setVisibility(action.getOnOff() == null || action.getOnOff() == 0 ? INVISIBLE : VISIBLE);
                if (temperature == 0) {
                    wheelPicker1.setSelectedItemPosition(10, false);
                } else {
                    wheelPicker1.setSelectedItemPosition(temperature - 15, false);
                }
                break;
            // Scene mode matches by scene id, and with no match the first scene stays selected.
            // onOff keeps its on/off label until the user picks a scene.
            case SCENE:
                wheelPicker1.setVisibility(GONE);
                names = new ArrayList<String>();
                selectedIndex = 0;
                for (int i = 0; i < scenes.length; i++) {
                    names.add(scenes[i].getName(language));
                    if (scenes[i].getSceneId().equals(action.getSceneId())) {
                        selectedIndex = i;
                    }
                }
                wheelPicker0.setData(names);
                wheelPicker0.setSelectedItemPosition(selectedIndex, false);
                break;
            case FAN:

                mDivider.setVisibility(GONE);

                wheelPicker0.setData(Arrays.asList(getFanDurations()));
                wheelPicker0.setCyclic(true);

                // A fan action is always stored as on with a duration. A missing duration defaults
                // to 5 minutes, and minutes / 5 - 1 gives the position, so 30 minutes gives
                // position 5.
                action.setOnOff(1);
                if (action.getMinutes() == null) action.setMinutes(5);
                wheelPicker0.setSelectedItemPosition((action.getMinutes() == null ? 0 : (action.getMinutes() / 5 - 1)), false);

                wheelPicker0.setVisibility(VISIBLE);

                // The second wheel only shows a fixed caption next to the duration.
                wheelPicker1.setData(Arrays.asList(
                        getContext().getString(R.string.mins_on)
                ));
                wheelPicker1.setCyclic(false);
                wheelPicker1.setVisibility(VISIBLE);

                break;
            case FRESH_AIR:

                setFreshAirAction(action);

                break;
            default:
                wheelPicker1.setVisibility(GONE);
                break;
        }
        setActionInfo();
    }

    /**
     * Derives the fresh-air mode from which action field is set, checking auto mode, speed,
     * humidification and dehumidification in that order, and falls back to turn-off mode. It
     * positions both wheels, and in turn-off mode a missing turnOff value is set to 1.
     */
    private void setFreshAirAction(Automation.Action action) {
        wheelPicker0.setData(Arrays.asList(faModes));
        wheelPicker1.setCyclic(false);
        wheelPicker1.setVisibility(INVISIBLE);
        if (action.getEnterAutoMode() != null) {
            faMode = 1;
            wheelPicker0.setSelectedItemPosition(1, false);
            wheelPicker1.setVisibility(View.INVISIBLE);
        } else if (action.getSetSpeed() != null) {
            faMode = 2;
            wheelPicker0.setSelectedItemPosition(2, false);
            wheelPicker1.setVisibility(View.VISIBLE);
            wheelPicker1.setData(Arrays.asList(faSpeeds));
            int speed = action.getSetSpeed();
            // Speeds outside 1 to 3 show the first speed label; otherwise speed s sits at position
            // s - 1.
            if (speed != 1 && speed != 2 && speed != 3) {
                wheelPicker1.setSelectedItemPosition(0, false);
            } else {
                wheelPicker1.setSelectedItemPosition(speed - 1, false);
            }
        } else if (action.getSetHumidification() != null) {
            faMode = 3;
            wheelPicker0.setSelectedItemPosition(3, false);
            wheelPicker1.setVisibility(View.VISIBLE);
            wheelPicker1.setData(Arrays.asList(getHumidValues(35, 45)));
            // Humidity is stored in tenths of a percent: 400 becomes 40%, is clamped to 35 to 45,
            // and is shown at position 5.
            int percent = Math.round(action.getSetHumidification() / 10f);
            if (percent < 35) percent = 35;
            else if (percent > 45) percent = 45;
            wheelPicker1.setSelectedItemPosition(percent - 35, false);
        } else if (action.getSetDehumidification() != null) {
            faMode = 4;
            wheelPicker0.setSelectedItemPosition(4, false);
            wheelPicker1.setVisibility(View.VISIBLE);
            wheelPicker1.setData(Arrays.asList(getHumidValues(50, 60)));
            // Dehumidification uses the same scaling, clamped to 50 to 60, so 600 gives position
            // 10.
            int percent = Math.round(action.getSetDehumidification() / 10f);
            if (percent < 50) percent = 50;
            else if (percent > 60) percent = 60;
            wheelPicker1.setSelectedItemPosition(percent - 50, false);
        } else {
            faMode = 0;
            wheelPicker0.setSelectedItemPosition(0, false);
            wheelPicker1.setVisibility(View.INVISIBLE);
            if (action.getTurnOff() == null) action.setTurnOff(1);
        }
    }

    /**
     * Sets the field for the newly picked mode with a default: speed 2, humidification 350 (35%)
     * or dehumidification 600 (60%). It then lets setFreshAirAction re-derive the mode from the
     * action and redraw the second wheel.
     */
    private void setFreshAirMode(int pos) {
        faMode = pos;
        switch (faMode) {
            case 0:
                action.setTurnOff(1);
                break;
            case 1:
                action.setEnterAutoMode(1);
                break;
            case 2:
                action.setSetSpeed(2);
                break;
            case 3:
                action.setSetHumidification(350);
                break;
            case 4:
                action.setSetDehumidification(600);
                break;
        }
        setFreshAirAction(action);
        setActionInfo();
    }

    /**
     * Writes the second-wheel position as the option of the current mode: speed is position + 1,
     * humidity (35 + position) * 10 and dehumidity (50 + position) * 10, so position 3 gives 380
     * or 530. Modes 0 and 1 have no option and change nothing.
     */
    private void setFreshAirModeOption(int pos) {
        switch (faMode) {
            case 2:
                action.setSetSpeed(pos + 1);
                break;
            case 3:
                action.setSetHumidification((35 + pos) * 10);
                break;
            case 4:
                action.setSetDehumidification((50 + pos) * 10);
                break;
        }
        setActionInfo();
    }
    /**
     * Scene entry point: reads the app language and stores scenes before setAction, which lists
     * them.
     */
    public void setAction(Automation.Action action, Scene[] scenes) {
        this.language = Application.getLanguage();
        this.scenes = scenes;
        setAction(action, Enums.DeviceCategory.SCENE);
    }

    /**
     * Light and general entry points: same pattern, each storing its device list so the matching
     * setAction case can list it.
     */
    public void setLightsAction(Automation.Action action, Device[] lights) {
        this.language = Application.getLanguage();
        this.lights = lights;
        setAction(action, Enums.DeviceCategory.LIGHT);
    }

    public void setGeneralsAction(Automation.Action action, Device[] generals) {
        this.language = Application.getLanguage();
        this.generals = generals;
        setAction(action, Enums.DeviceCategory.GENERAL_SWITCH);
    }

    /**
     * Rebuilds the one-line summary from the action, onOff, temperature and the stored time. It
     * chooses the format with the same scene, device and category precedence as the wheel
     * listeners.
     */
    private void setActionInfo() {
        // With no scene matching the action's id, the summary text is left unchanged.
        if (scenes != null) {
            for (int i = 0; i < scenes.length; i++) {
                if (scenes[i].getSceneId().equals(action.getSceneId())) {
                    String optionValue = scenes[i].getName(language);
                    mInfo.setText(getContext().getString(R.string.action_time, optionValue, TimeUtils.formatTime24(hour, minute)));
                }
            }
        } else if (lights != null || generals != null) {
            String optionValue = "";
            // Once either id is set, the current device's name is shown; the first light or
            // general is only a fallback when neither id is set.
            if (action.getLightId() != null || action.getGeneralDeviceId() != null) {
                optionValue = curDevice.getName(language);
            } else if (lights != null && lights.length > 0) {
                optionValue = lights[0].getName(language);
            } else if (generals != null && generals.length > 0) {
                optionValue = generals[0].getName(language);
            }
            mInfo.setText(getContext().getString(R.string.light_action_time, optionValue, onOff, TimeUtils.formatTime24(hour, minute)));
        } else {
            // A stored duration takes precedence over onOff, which is how fan actions are
            // summarised.
            if (action.getMinutes() != null) {
                mInfo.setText(getContext().getString(R.string.mins_on_at, action.getMinutes(), TimeUtils.formatTime24(hour, minute)));
            } else if (action.getOnOff() != null && action.getOnOff() != 0) {
                if (Enums.DeviceCategory.checkTemperature(type)) {
                    mInfo.setText(getContext().getString(R.string.action_time, temperature + "\u00BAC", TimeUtils.formatTime24(hour, minute)));
                } else {
                    mInfo.setText(getContext().getString(R.string.action_time, onOff, TimeUtils.formatTime24(hour, minute)));
                }
            } else {
                // Fresh-air actions reach this branch when no minutes are set and onOff is unset
                // or 0; the mode label gets its option appended.
                if (type == Enums.DeviceCategory.FRESH_AIR) {
                    String optionValue = faModes[faMode];
                    int speed;
                    switch (faMode) {
                        case 2:
                            // Speed 0 falls back to the first label; speed s uses label s - 1.
                            speed = (action.getSetSpeed() == 0) ? 0 : (action.getSetSpeed() - 1);
                            optionValue += ", " + faSpeeds[speed];
                            break;
                        case 3:
                            // Stored tenths are converted back to a percent, so 380 shows 38%.
                            optionValue += ", " + Math.round(action.getSetHumidification() / 10f) + "%";
                            break;
                        case 4:
                            optionValue += ", " + Math.round(action.getSetDehumidification() / 10f) + "%";
                            break;
                    }
                    mInfo.setText(getContext().getString(R.string.action_time, optionValue, TimeUtils.formatTime24(hour, minute)));
                } else {
                    mInfo.setText(getContext().getString(R.string.action_time, onOff, TimeUtils.formatTime24(hour, minute)));
                }
            }
        }
    }

    /**
     * Builds 21 labels from 15ºC at index 0 to 35ºC at index 20, so the index is degrees minus 15.
     */
    private String[] getACData() {
        final String[] temps = new String[21];
        for (int i = 15; i < 36; ++i) {
            temps[i - 15] = i + "\u00BAC";
        }
        return temps;
    }

    /**
     * Index 0 is the off label and index i is 5 * i percent, so index 20 is 100%; the dim-light
     * code relies on this 21-entry layout.
     */
    private String[] getLightBrightnessData() {
        String[] t = new String[21];
        t[0] = getContext().getString(R.string.off);
        for (int i = 1; i <= 20; i++) {
            t[i] = (5 * i) + "%";
        }
        return t;
    }

    /**
     * Builds twelve durations from 5 to 60 in steps of five; index i stands for (i + 1) * 5
     * minutes.
     */
    private String[] getFanDurations() {
        String[] t = new String[12];
        for (int i = 1; i <= 12; i++) {
            t[i - 1] = String.valueOf(i * 5);
        }
        return t;
    }

    /**
     * The range is inclusive: (35, 45) gives 11 labels from 35% to 45%, so the index is the value
     * minus from.
     */
    private String[] getHumidValues(int from, int to) {
        int count = to - from + 1;
        String[] t = new String[count];
        for (int i = 0; i < count; i++) {
            t[i] = (i + from) + "%";
        }
        return t;
    }
}
