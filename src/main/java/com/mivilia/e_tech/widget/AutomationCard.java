/*
 * Shows one scheduled automation as a collapsible card and edits it in place: setAutomation loads
 * an Automation and fills the name, the weekly and yearly repeat summaries, the wheel and week
 * pickers, and one ActionItem row per action. Most picker, toggle and row handlers update the held
 * Automation and then report through OnAutomationChangeListener. Edits to an enabled scene
 * automation, and switching any automation on, go to checkSceneConflict so the host can vet them;
 * other changes go to automationChange. The actions field is a sorted working copy of
 * automation.getActions(), and add and delete write it back as an array. setAutomation must run
 * before any user interaction, because the handlers dereference automation.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.AutomationType;
import com.mivilia.e_tech.core.domain.Automation;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.WidgetAutomationCardBinding;
import com.mivilia.e_tech.fragment.DeleteConfirmFragment;
import com.mivilia.e_tech.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AutomationCard extends FrameLayout {
    /**
     * Category used for action rows until setAutomation picks one; a non-scene automation that
     * matches none of the checks in setAutomation keeps whatever type was last assigned, starting
     * from this value.
     */
    private static final Enums.DeviceCategory DEFAULT_TYPE = Enums.DeviceCategory.TV;

    private Automation automation;
    private AutomationType automationType;

    /**
     * Records whether open() or close() ran last; cardOpenOrClose switches on it.
     */
    private boolean isExpand = false;
    private Enums.DeviceCategory type = DEFAULT_TYPE;
    /**
     * True when showType is "scenes"; this switches action rows to scene selection and sends edits
     * of enabled automations through the conflict check.
     */
    private boolean isSceneAutomation = false;
    /**
     * Text colour for the current enabled state, set by setCardStyle and reused by addAction so
     * newly added rows match the existing ones.
     */
    private int color;
    /**
     * Holds either the formatted weekday list or the localized please-set placeholder; close()
     * compares it with the placeholder to tell whether weekdays are set.
     */
    private String repeatWeeklyString;
    /**
     * Yearly range endpoints as date strings rewritten through TimeUtils.updateDate; reset to
     * "1-1" whenever no range is stored.
     */
    private String repeatYearlyStart;
    private String repeatYearlyEnd;
    /**
     * Working copy of automation.getActions() sorted by time; setActions rebuilds it, and add and
     * delete write it back to the automation as an array.
     */
    private ArrayList<Automation.Action> actions;
    /**
     * One LayoutParams instance shared by every action row: full width, wrapped height and a 2 px
     * top margin.
     */
    private LinearLayout.LayoutParams params;
    private WidgetAutomationCardBinding binding;
    private AutomationCard.OnAutomationChangeListener automationChangeListener;
    /**
     * Passed to Device.getName and Scene.getName in getActionsDesc; set it before setAutomation,
     * which already builds the description.
     */
    String language;


    public AutomationCard(Context context) {
        this(context, null);
    }

    public AutomationCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutomationCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout and attaches it to this FrameLayout, so the binding's views are the
        // card's children.
        binding = WidgetAutomationCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // An empty StateListDrawable has no states to draw, which removes the toggle's default
        // button graphic.
        binding.toggle.setButtonDrawable(new StateListDrawable());

        // Both month wheels show the same months resource; wheel positions are 0-based while
        // stored months are 1-based.
        String[] monthArray = getResources().getStringArray(R.array.months);
        List<String> months = Arrays.asList(monthArray);
        binding.wheelPickerMonthLeft.setData(months);
        binding.wheelPickerMonthRight.setData(months);

        binding.wheelPickerMonthLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Picking month position 2 sets the day wheel to month 3 so its day range follows,
                // then rewrites the start date with month "3" and the day currently shown.
                binding.wheelPickerDayLeft.setMonth(position + 1);
                repeatYearlyStart = TimeUtils.get(getContext()).updateDate(repeatYearlyStart,
                        position+1 + "", binding.wheelPickerDayLeft.getCurrentDay() + "");
                // Both summaries are refreshed before the date is written into the automation and
                // reported.
                setRepeatValues();
                automation.setStartDate(repeatYearlyStart);
                // Enabled scene automations are vetted by the host through checkSceneConflict;
                // otherwise the change is reported directly.
                if (isSceneAutomation && automation.isEnabled()) {
                    checkAutomationConflict();
                } else {
                    notifyListener();
                }
            }
        });

        binding.wheelPickerDayLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Passing null as the month keeps the month part of the start date and replaces
                // only the day; day position 0 means day 1.
                repeatYearlyStart = TimeUtils.get(getContext()).updateDate(repeatYearlyStart,
                        null, position+1 + "");
                setRepeatValues();
                automation.setStartDate(repeatYearlyStart);
                if (isSceneAutomation && automation.isEnabled()) {
                    checkAutomationConflict();
                } else {
                    notifyListener();
                }
            }
        });

        binding.wheelPickerMonthRight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Same steps as the start-month handler, applied to the end of the yearly range.
                binding.wheelPickerDayRight.setMonth(position + 1);
                repeatYearlyEnd = TimeUtils.get(getContext()).updateDate(repeatYearlyEnd,
                        position+1 + "", binding.wheelPickerDayRight.getCurrentDay() + "");
                setRepeatValues();
                automation.setEndDate(repeatYearlyEnd);
                if (isSceneAutomation && automation.isEnabled()) {
                    checkAutomationConflict();
                } else {
                    notifyListener();
                }
            }
        });

        binding.wheelPickerDayRight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                repeatYearlyEnd = TimeUtils.get(getContext()).updateDate(repeatYearlyEnd,
                        null, position+1 + "");
                setRepeatValues();
                automation.setEndDate(repeatYearlyEnd);
                if (isSceneAutomation && automation.isEnabled()) {
                    checkAutomationConflict();
                } else {
                    notifyListener();
                }
            }
        });

        // Starts with the disabled colour; setCardStyle replaces it once an automation is loaded.
        color = getResources().getColor(R.color.textBrown2);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 2, 0, 0);

        binding.weekPicker.setOnWeekSelectedListener(new WeekPicker.OnWeekSelectedListener() {
            @Override
            public void WeekSelected(int[] selectedDays) {
                // Converts the selected weekdays to short names; an empty selection falls back to
                // the placeholder text, which close() treats as unset.
                repeatWeeklyString = TimeUtils.get(getContext()).intArrayToWeekShort(selectedDays);
                if (repeatWeeklyString.isEmpty())
                    repeatWeeklyString = getContext().getString(R.string.please_set_the_value);
                binding.gtvRepeatWeekly.setInfo(repeatWeeklyString);
                binding.repeat.setInfo(repeatWeeklyString + "\n" +
                        TimeUtils.get(getContext()).formatDate(repeatYearlyStart, repeatYearlyEnd));
                // The automation stores weekdays as the string form of the same array, independent
                // of the display text.
                String weekDays = TimeUtils.intArrayToString(selectedDays);
                automation.setWeekDays(weekDays);
                if (isSceneAutomation && automation.isEnabled()) {
                    checkAutomationConflict();
                } else {
                    notifyListener();
                }
            }
        });
        binding.gtvActions.setInfoScale(true);
        binding.gtvActions.setInfoGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        actions = new ArrayList<>();

        // These handlers all assume setAutomation has already supplied an automation.
        binding.toggle.setOnClickListener(this::checked);
        binding.expand.setOnClickListener(this::cardOpenOrClose);
        binding.tvAdd.setOnClickListener(this::addAction);
        binding.tvDelete.setOnClickListener(this::deleteAutomation);
        binding.gtvRepeatWeekly.setOnClickListener(this::showWeekPicker);
        binding.gtvRepeatYearly.setOnClickListener(this::showRepeatYearlyPicker);
    }

    /**
     * Asks the host to check this card's automation against others; does nothing without a
     * listener.
     */
    private void checkAutomationConflict() {
        if (automationChangeListener != null) {
            automationChangeListener.checkSceneConflict(this);
        }
    }

    /**
     * Without a listener the change stays only in the Automation object.
     */
    public void notifyListener() {
        if (automationChangeListener != null)
            automationChangeListener.automationChange(this, automation);
    }

    /**
     * Rebuilds the yearly summary and the collapsed repeat line from the current range; the repeat
     * line shows the placeholder when there is no weekday text.
     */
    private void setRepeatValues() {
        binding.gtvRepeatYearly.setInfo(TimeUtils.get(getContext()).formatDate(repeatYearlyStart, repeatYearlyEnd));
        if (repeatWeeklyString != null && !repeatWeeklyString.isEmpty()) {
            binding.repeat.setInfo(repeatWeeklyString + "\n" +
                    TimeUtils.get(getContext()).formatDate(repeatYearlyStart, repeatYearlyEnd));
        } else {
            binding.repeat.setInfo(getContext().getString(R.string.please_set_the_value));
        }
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Loads an automation into the card and may modify it: a missing start or end date makes both
     * "1-1", and empty weekdays become "1".
     */
    public void setAutomation(Automation automation) {
        this.automation = automation;
        clearViewData();
        // getShowType must not be null here; "scenes" marks a scene automation.
        isSceneAutomation = automation.getShowType().equals("scenes");

        if (!isSceneAutomation) {
            // The category comes from the first field present: lights, then general switches, then
            // the device's category id, then a "vent" show type mapping to FAN.
            if (automation.getLights() != null)
                type = Enums.DeviceCategory.LIGHT;
            else if (automation.getGenerals() != null)
                type = Enums.DeviceCategory.GENERAL_SWITCH;
            else if (automation.getDevice() != null)
                type = Enums.DeviceCategory.getDeviceCategoryById(automation.getDevice().getDeviceInfo().getDeviceCategoryId());
            else if (automation.getShowType().equals("vent"))
                type = Enums.DeviceCategory.FAN;
            binding.name.setText(automation.getName());
            binding.expand.setVisibility(View.VISIBLE);
            binding.icon.setVisibility(View.VISIBLE);
            // The icon set is looked up by category name; scene cards get no type icon.
            automationType = AutomationType.getEnum(type.getName());
        } else {
            automationType = null;
            binding.name.setText(automation.getName());
            binding.icon.setVisibility(View.GONE);
            // Scene cards can be expanded only when the scene is public or the current user
            // created it.
            if (automation.isPublicScene() || automation.isCurUserCreator()) {
                binding.expand.setVisibility(View.VISIBLE);
            } else {
                binding.expand.setVisibility(View.GONE);
            }
        }

        // The summary text uses the placeholder when no weekdays are stored.
        if (automation.getWeekDays() == null || automation.getWeekDays().isEmpty())
            repeatWeeklyString = getContext().getString(R.string.please_set_the_value);
        else
            repeatWeeklyString = TimeUtils.get(getContext()).intArrayToWeekShort(TimeUtils.stringToIntArray(automation.getWeekDays()));
        binding.gtvRepeatWeekly.setInfo(repeatWeeklyString);

        // A missing start or end resets all four wheels to their first entries and writes "1-1"
        // for both dates back into the automation.
        if (automation.getStartDate() == null || automation.getEndDate() == null) {
            binding.repeat.setInfo(getContext().getString(R.string.please_set_the_value));
            binding.gtvRepeatYearly.setInfo(getContext().getString(R.string.please_set_the_value));
            binding.wheelPickerMonthLeft.setSelectedItemPosition(0, false);
            binding.wheelPickerMonthRight.setSelectedItemPosition(0, false);
            binding.wheelPickerDayLeft.setSelectedItemPosition(0, false);
            binding.wheelPickerDayRight.setSelectedItemPosition(0, false);
            repeatYearlyStart = "1-1";
            repeatYearlyEnd = "1-1";
            automation.setStartDate(repeatYearlyStart);
            automation.setEndDate(repeatYearlyEnd);
        } else {
            repeatYearlyStart = automation.getStartDate();
            repeatYearlyEnd = automation.getEndDate();
            binding.repeat.setInfo(repeatWeeklyString + "\n" +
                    TimeUtils.get(getContext()).formatDate(repeatYearlyStart, repeatYearlyEnd));
            binding.gtvRepeatYearly.setInfo(TimeUtils.get(getContext()).formatDate(repeatYearlyStart, repeatYearlyEnd));
            // Month wheels take 0-based positions, so month 1 in the stored date selects position
            // 0; days are set by value.
            binding.wheelPickerMonthLeft.setSelectedItemPosition(TimeUtils.getMonthInDate(repeatYearlyStart) - 1, false);
            binding.wheelPickerMonthRight.setSelectedItemPosition(TimeUtils.getMonthInDate(repeatYearlyEnd) - 1, false);
            binding.wheelPickerDayLeft.setSelectedDay(TimeUtils.getDayInDate(repeatYearlyStart));
            binding.wheelPickerDayRight.setSelectedDay(TimeUtils.getDayInDate(repeatYearlyEnd));
            binding.weekPicker.setSelects(TimeUtils.stringToIntArray(automation.getWeekDays()));
        }
        // Empty weekdays default to day 1 in both the picker and the automation, while
        // gtvRepeatWeekly keeps the placeholder set above.
        if (automation.getWeekDays() == null || automation.getWeekDays().isEmpty()) {
            binding.weekPicker.setSelects(new int[]{1});
            automation.setWeekDays("1");
        } else {
            binding.weekPicker.setSelects(TimeUtils.stringToIntArray(automation.getWeekDays()));
        }

        // setActions must run before getActionsDesc, which reads the rebuilt actions list.
        setActions();
        String actionsDesc = getActionsDesc();
        // Editable automations (createdById 0, public, or created by the current user) show the
        // please-set prompt when they have no actions; others show the none text.
        if (automation.getCreatedById() == 0 || automation.isPublicScene() || automation.isCurUserCreator())
            binding.gtvActions.setInfo(actionsDesc.isEmpty() ?
                    getContext().getString(R.string.please_set_the_value) : actionsDesc);
        else
            binding.gtvActions.setInfo(actionsDesc.isEmpty() ?
                    getContext().getString(R.string.none) : actionsDesc);
        // Applied last so the rows just created by setActions receive the state colour.
        setCardStyle();
    }

    /**
     * Drops the previous automation's rows and range; the actions list is replaced again later by
     * setActions.
     */
    private void clearViewData() {
        actions.clear();
        binding.actionContainer.removeAllViews();
        repeatYearlyStart = "1-1";
        repeatYearlyEnd = "1-1";
    }

    /**
     * Builds one row wired to this card: edits of an enabled scene automation go to the conflict
     * check with the edited action, others go through updateAction, and a long press offers
     * deletion.
     */
    private ActionItem createActionItem() {
        ActionItem item = new ActionItem(getContext());
        item.setOnActionChangeListener(new ActionItem.OnActionChangeListener() {
            @Override
            public void onActionChange(Automation.Action action) {
                if (isSceneAutomation && automation.isEnabled()) {
                    if (automationChangeListener != null)
                        automationChangeListener.checkSceneConflict(AutomationCard.this, action);
                } else {
                    updateAction(action);
                }
            }

        });
        item.setLayoutParams(params);
        item.setOnLongClickListener(v -> {
            DeleteConfirmFragment fragment = DeleteConfirmFragment.newInstance();
            fragment.setListener(new DeleteConfirmFragment.Listener() {
                @Override
                public void onDelete() {
                    deleteAction(v);
                }

                @Override
                public void onCancel() {

                }
            });
            // The card's context must be a FragmentActivity, otherwise this cast throws.
            fragment.show(((FragmentActivity)getContext()).getSupportFragmentManager(), "delete_confirm");

            return true;
        });

        return item;
    }

    /**
     * Writes the edited action into the array from automation.getActions(), matching by fakeId
     * when the action has one and by actionId otherwise, then marks it edited with noConflict
     * false and reports the automation; with no listener set nothing happens at all.
     */
    public void updateAction(Automation.Action action) {
        if (automationChangeListener != null) {
            for (int i = 0; i < automation.getActions().length; ++i) {
                if (action.getFakeId() != null) {
                    if (action.getFakeId().equals(automation.getActions()[i].getFakeId())) {
                        automation.getActions()[i] = action;
                        break;
                    }
                } else {
                    if (action.getActionId() == automation.getActions()[i].getActionId()) {
                        automation.getActions()[i] = action;
                        break;
                    }
                }
            }
            action.setNoConflict(false);
            action.setEdited(true);
            automationChangeListener.automationChange(this, automation);
        }
    }

    /**
     * Rebuilds rows from the automation's current actions, for callers that changed them outside
     * the card; the summary lines are not refreshed.
     */
    public void updateActionsUI() {
        setActions();
    }

    /**
     * Removes the row's action from the working list by equals, writes the rest back to the
     * automation and rebuilds all rows, which renumbers their titles.
     */
    private void deleteAction(View view) {
        ActionItem item = (ActionItem) view;
        actions.remove(item.getAction());
        automation.setActions(actions.toArray(new Automation.Action[actions.size()]));
        setActions();
        if (automationChangeListener != null)
            automationChangeListener.automationChange(this, automation);
    }

    private void setActions() {
        binding.actionContainer.removeAllViews();
        // Re-reads the automation's array each time, so the rows reflect the latest stored
        // actions.
        actions = new ArrayList<>(Arrays.asList(automation.getActions()));
        Collections.sort(actions, new Comparator<Automation.Action>() {
            @Override
            public int compare(Automation.Action a1, Automation.Action a2) {
                // When hours match, minutes are compared, otherwise hours: 08:30 against 08:10
                // gives 30 - 10 = 20, so 08:10 sorts first; 09:05 against 08:50 gives 9 - 8 = 1.
                int time1 = a1.getHour() == a2.getHour() ? a1.getMinute() : a1.getHour();
                int time2 = a1.getHour() == a2.getHour() ? a2.getMinute() : a2.getHour();
                return time1 - time2;
            }
        });

        // Titles are numbered from 1 in sorted order.
        int num = 0;
        for (int i = 0; i < actions.size(); ++i) {
            ActionItem item = createActionItem();
            item.setTitle(getContext().getString(R.string.action_num, ++num));
            // Non-scene rows are built by show type: "lights" and "general" rows get their device
            // lists, others use the category in type; scene rows get the automation's scenes.
            if (!isSceneAutomation) {
                if (automation.getShowType().equals("lights")) {
                    item.setLightsAction(actions.get(i), automation.getLights());
                } else if (automation.getShowType().equals("general")) {
                    item.setGeneralsAction(actions.get(i), automation.getGenerals());
                } else {
                    item.setAction(actions.get(i), type);
                }
            } else {
                item.setAction(actions.get(i), automation.getScenes());
            }
            binding.actionContainer.addView(item);
        }
    }

    /**
     * Builds the collapsed summary, one entry per action in sorted order joined by ", "; returns
     * an empty string when there are no actions and the literal "Invalid Scenes" for a scene
     * automation without scenes.
     */
    public String getActionsDesc() {
        if (actions.size() == 0) {
            return "";
        }

        if (isSceneAutomation && (automation.getScenes() == null || automation.getScenes().length == 0)) {
            return "Invalid Scenes";
        }

        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < actions.size(); ++i) {
            Automation.Action action = actions.get(i);
            if (!isSceneAutomation) {
                // Each action is described by the first field it carries: light, general device,
                // temperature, minutes, fresh-air category, or else plain on/off.
                if (action.getLightId() != null) {
                    Device light = automation.getLight(action.getLightId());
                    if (light != null) {
                        // Only onOff equal to 1 counts as on; null or any other value shows off.
                        String onOff = (action.getOnOff() != null && action.getOnOff() == 1) ?
                                getContext().getString(R.string.on) : getContext().getString(R.string.off);
                        // Dimmable lights show the 0-255 brightness as a percentage instead: 128
                        // gives 128 * 100 / 255 = 50.2, rounded to 50%.
                        if (action.getBrightness() != null && light.getDeviceType() == Enums.DeviceType.LIGHT_DIM) {
                            onOff = Math.round(action.getBrightness() * 100f / 255) + "%";
                        }
                        sb.append(getContext().getString(R.string.light_action_time,
                                light.getName(language),
                                onOff,
                                TimeUtils.formatTime24(action.getHour(), action.getMinute())));
                    }
                } else if (action.getGeneralDeviceId() != null) {
                    Device generalDevice = automation.getGeneralDevice(action.getGeneralDeviceId());
                    if (generalDevice != null) {
                        String onOff = (action.getOnOff() != null && action.getOnOff() == 1) ?
                                getContext().getString(R.string.on) : getContext().getString(R.string.off);
                        sb.append(getContext().getString(R.string.light_action_time,
                                generalDevice.getName(language),
                                onOff,
                                TimeUtils.formatTime24(action.getHour(), action.getMinute())));
                    }
                } else if (action.getTemperature() != null) {
                    sb.append(getContext().getString(R.string.action_time,
                            action.getTemperature() + "ºC",
                            TimeUtils.formatTime24(action.getHour(), action.getMinute())));
                } else if (action.getMinutes() != null) {
                    sb.append(getContext().getString(R.string.mins_on_at,
                            action.getMinutes(),
                            TimeUtils.formatTime24(action.getHour(), action.getMinute())));
                } else if (type == Enums.DeviceCategory.FRESH_AIR) {
                    String[] modes = getContext().getResources().getStringArray(R.array.fa_mode);
                    String[] fanSpd = getContext().getResources().getStringArray(R.array.ac_fan_speed);
                    int mode = action.getFreshAirMode();
                    // The mode number indexes the fa_mode array directly.
                    String info = modes[mode];
                    // 2: fan speed, 3: humidification, 4: dehumidification
                    switch (mode) {
                        case 2:
                            // Speeds are 1-based, so speed 1 reads the first ac_fan_speed entry.
                            info = info + ", " + fanSpd[action.getSetSpeed() - 1];
                            break;
                        case 3:
                            // Humidity is stored in tenths: 455 becomes 45.5, rounded to 46%.
                            info = info + ", " + Math.round(action.getSetHumidification() / 10f) + "%";
                            break;
                        case 4:
                            info = info + ", " + Math.round(action.getSetDehumidification() / 10f) + "%";
                            break;
                    }
                    sb.append(getContext().getString(R.string.action_time,
                            info,
                            TimeUtils.formatTime24(action.getHour(), action.getMinute())));
                } else {
                    String onOff = (action.getOnOff() != null && action.getOnOff() == 1) ?
                            getContext().getString(R.string.on) : getContext().getString(R.string.off);
                    sb.append(getContext().getString(R.string.action_time,
                            onOff,
                            TimeUtils.formatTime24(action.getHour(), action.getMinute())));
                }
            } else {
                // Every scene whose id equals the action's scene id is appended; an action without
                // a scene id adds no text.
                if (action.getSceneId() != null) {
                    for (Scene scene : automation.getScenes()) {
                        if (action.getSceneId().equals(scene.getSceneId())) {
                            sb.append(getContext().getString(R.string.action_time,
                                    scene.getName(language),
                                    TimeUtils.formatTime24(action.getHour(), action.getMinute())));
                        }
                    }
                }
            }
            // The separator depends only on position, so an action that added no text still leaves
            // a ", ".
            if (i < actions.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * Flips the enabled flag, marks the automation edited and restyles; switching on always goes
     * to the conflict check, even for non-scene automations, while switching off is reported
     * directly.
     */
    private void checked(View view) {
        automation.setEnabled(!automation.isEnabled());
        automation.setEdited(true);
        setCardStyle();
        if (automation.isEnabled()) {
            checkAutomationConflict();
        } else {
            notifyListener();
        }
    }

    /**
     * Updates the head, icons, toggle and text colour of the card and of every existing row for
     * the enabled state; the colour is kept in color for rows added later.
     */
    private void setCardStyle() {
        if (automation.isEnabled()) {
            color = getResources().getColor(R.color.textBlack);
            binding.headContainer.setBackgroundColor(getResources().getColor(R.color.bgItemSetting));
            binding.toggle.setVisibility(View.VISIBLE);
            binding.tvAdd.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.plus, 0, 0, 0);
            binding.tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.delete, 0, 0, 0);
            binding.toggle.setChecked(true);
            if (automationType != null)
                binding.icon.setImageResource(automationType.getTypeIconSelected());
        } else {
            binding.toggle.setVisibility(View.VISIBLE);
            color = getResources().getColor(R.color.textBrown2);
            binding.headContainer.setBackgroundColor(Color.WHITE);
            binding.tvAdd.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.plus2, 0, 0, 0);
            binding.tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.delete2, 0, 0, 0);
            binding.toggle.setChecked(false);
            if (automationType != null)
                binding.icon.setImageResource(automationType.getTypeIconUnselected());
        }
        binding.name.setTextColor(color);
        binding.repeat.setTextColor(color);
        binding.gtvActions.setTextColor(color);
        binding.gtvRepeatWeekly.setTextColor(color);
        binding.gtvRepeatYearly.setTextColor(color);

        binding.tvAdd.setTextColor(color);
        binding.tvDelete.setTextColor(color);
        for(int i = 0; i < binding.actionContainer.getChildCount(); ++i) {
            ((ActionItem)binding.actionContainer.getChildAt(i)).setTextColor(color);
        }
    }

    /**
     * Collapses to summary mode and recomputes both summary lines so edits made while open appear,
     * and closes both picker panels.
     */
    public void close() {
        isExpand = false;
        binding.gtvActions.setVisibility(View.VISIBLE);
        binding.container.setVisibility(View.GONE);
        binding.tvAdd.setVisibility(View.GONE);
        binding.tvDelete.setVisibility(View.GONE);
        binding.expand.setRotation(0);
        binding.repeat.setVisibility(View.VISIBLE);
        binding.actionContainer.setVisibility(View.GONE);

        String notSet = getContext().getString(R.string.please_set_the_value);
        // The repeat line shows weekdays plus range only when weekdays are set, detected by
        // comparing with the placeholder text.
        if (!notSet.equals(repeatWeeklyString) && repeatYearlyStart != null && repeatYearlyEnd != null) {
            binding.repeat.setInfo(repeatWeeklyString + "\n" +
                    TimeUtils.get(getContext()).formatDate(repeatYearlyStart, repeatYearlyEnd));
        } else {
            binding.repeat.setInfo(notSet);
        }
        // close() can run before setAutomation, so a null automation shows the placeholder.
        if (automation != null) {
            String actionsDesc = getActionsDesc();
            binding.gtvActions.setInfo(actionsDesc.isEmpty() ? notSet : actionsDesc);
        } else {
            binding.gtvActions.setInfo(notSet);
        }

        binding.repeatWeeklyContainer.collapse();
        binding.repeatYearlyContainer.collapse();
    }

    /**
     * Shows the editor; unlike close(), open() requires an automation to be loaded.
     */
    public void open() {
        isExpand = true;
        binding.gtvActions.setVisibility(View.GONE);
        binding.tvAdd.setVisibility(View.VISIBLE);
        // Delete is offered for scenes only to their creator, and for other automations only when
        // createdById is non-zero.
        if (automation.getShowType().equals("scenes")) {
            binding.tvDelete.setVisibility(automation.isCurUserCreator() ? View.VISIBLE : View.GONE);
        } else {
            binding.tvDelete.setVisibility(automation.getCreatedById() == 0 ? View.GONE : View.VISIBLE);
        }
        binding.container.setVisibility(View.VISIBLE);
        binding.expand.setRotation(180);
        binding.repeat.setVisibility(View.GONE);
        binding.actionContainer.setVisibility(View.VISIBLE);
    }

    private void cardOpenOrClose(View view) {
        if (isExpand) close();
        else open();
    }

    /**
     * Creates a new action at 00:00 with a random fakeId so updateAction can find it before it has
     * an actionId; temperature-capable categories start at 25 degrees.
     */
    private void addAction(View view) {

        // Scene automations need at least one scene for the action to target.
        if (isSceneAutomation && (automation.getScenes() == null || automation.getScenes().length == 0)) {
            Toast.makeText(getContext(), "No Available Scenes", Toast.LENGTH_SHORT).show();
            return;
        }

        Automation.Action action = new Automation.Action();
        action.setFakeId("action_" + StringUtils.random(6));
        if (Enums.DeviceCategory.checkTemperature(type)) {
            action.setTemperature(25f);
        }
        action.setHour(0);
        action.setMinute(0);
        action.setEdited(true);

        // For an enabled scene automation the new action, preset to the first scene, goes only to
        // the conflict check; the card does not add it here.
        if (isSceneAutomation && automation.isEnabled()) {
            Scene[] scenes = automation.getScenes();
            if (scenes.length > 0) {
                action.setSceneId(scenes[0].getSceneId());
            } else {
                action.setSceneId(0L);
            }
            if (automationChangeListener != null)
                automationChangeListener.checkSceneConflict(this, action);
        } else {
            addAction(action);
        }
    }

    /**
     * Appends the action to the end of the list and row container without re-sorting, stores the
     * array and reports the change, then builds its row titled with the new count.
     */
    public void addAction(Automation.Action action) {
        actions.add(action);
        automation.setActions(actions.toArray(new Automation.Action[actions.size()]));
        if (automationChangeListener != null)
            automationChangeListener.automationChange(this, automation);

        ActionItem item = createActionItem();
        item.setTitle(getContext().getString(R.string.action_num, actions.size()));
        if (!isSceneAutomation) {
            // New non-scene actions start in the off state.
            action.setOnOff(0);
            if (automation.getShowType().equals("lights")) {
                item.setLightsAction(action, automation.getLights());
            } else if (automation.getShowType().equals("general")) {
                item.setGeneralsAction(action, automation.getGenerals());
            } else {
                item.setAction(action, type);
            }
        } else {
            // Scene actions are preset to the first scene when one exists.
            Scene[] scenes = automation.getScenes();
            if (scenes.length > 0) {
                action.setSceneId(scenes[0].getSceneId());
                item.setAction(action, automation.getScenes());
            } else {
                Toast.makeText(getContext(), "No Available Scenes", Toast.LENGTH_SHORT).show();
            }
        }
        // color holds the state colour from setCardStyle, so the new row matches the others.
        item.setTextColor(color);
        binding.actionContainer.addView(item);
    }

    /**
     * Deletion itself is left to the listener; the card only hands over its automation.
     */
    private void deleteAutomation(View view) {
        if (automationChangeListener != null)
            automationChangeListener.automationDelete(automation);
    }

    public void closeActionItem() {
    }

    private void showWeekPicker(View view) {
        expandOrCollapse(binding.repeatWeeklyContainer);
    }

    private void showRepeatYearlyPicker(View view) {
        expandOrCollapse(binding.repeatYearlyContainer);
    }

    /**
     * A collapsing panel expands again and an expanding one collapses, so each tap reverses the
     * current direction.
     */
    private void expandOrCollapse(ExpandableLayout layout) {
        switch (layout.getState()) {
            case ExpandableLayout.State.COLLAPSED:
            case ExpandableLayout.State.COLLAPSING:
                layout.expand();
                break;
            case ExpandableLayout.State.EXPANDING:
            case ExpandableLayout.State.EXPANDED:
                layout.collapse();
                break;
        }
    }

    public void setOnAutomationChangeListener(AutomationCard.OnAutomationChangeListener listener) {
        automationChangeListener = listener;
    }

    public Automation getAutomation() {
        return automation;
    }

    /**
     * Host callbacks: automationChange after an edit the card applied, automationDelete from the
     * delete button, and checkSceneConflict when a change needs vetting first.
     */
    public interface OnAutomationChangeListener {
        void automationChange(AutomationCard card, Automation automation);

        void automationDelete(Automation automation);

        void checkSceneConflict(AutomationCard card);

        /**
         * Carries a new or edited action that the card has not added or applied itself.
         */
        void checkSceneConflict(AutomationCard card, Automation.Action newAction);
    }
}
