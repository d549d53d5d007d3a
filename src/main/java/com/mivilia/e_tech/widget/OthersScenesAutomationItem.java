/*
 * Shows one automation as a row with its name, repeat schedule and a time-ordered list of scene
 * actions. setAutomation formats the weekdays and date range through TimeUtils. It then builds the
 * action text with getActionsDesc and shrinks the font as that text gets longer.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Automation;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class OthersScenesAutomationItem extends LinearLayout {
    private TextView nameTV;
    private TextView repeatTV;
    private TextView actionsTV;
    private String repeatYearlyStart = "";
    private String repeatYearlyEnd = "";
    private String repeatWeeklyString = "";
    private String language;

    public OthersScenesAutomationItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OthersScenesAutomationItem(Context context) {
        this(context, null);
    }

    public OthersScenesAutomationItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_others_scenes_automation_item, this, true);
        nameTV = findViewById(R.id.name);
        actionsTV = findViewById(R.id.actions);
        repeatTV = findViewById(R.id.repeat);
    }

    public void setAutomation(Automation automation) {
        nameTV.setText(automation.getName());
        // Weekday string converted to an int array, then to short day names; the date range
        // follows on a second line.
        repeatWeeklyString = TimeUtils.get(getContext()).intArrayToWeekShort(TimeUtils.stringToIntArray(automation.getWeekDays()));
        repeatYearlyStart = automation.getStartDate();
        repeatYearlyEnd = automation.getEndDate();
        repeatTV.setText(repeatWeeklyString + '\n' + TimeUtils.get(getContext()).formatDate(repeatYearlyStart, repeatYearlyEnd));
        String actions = getActionsDesc(automation);
        // Example: 150 characters is over 120 but not over 200, so the text uses 10sp; 40
        // characters keeps 15sp.
        int fontSize = actions.length() > 200 ? 8 :
                actions.length() > 120 ? 10 :
                        actions.length() > 60 ? 13 : 15;
        actionsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        actionsTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // An empty description, including one where no action matched a scene, shows the "none"
        // string.
        actionsTV.setText(actions.isEmpty() ? getContext().getString(R.string.none) : actions);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getActionsDesc(Automation automation) {
        // Copies into a new list so that sorting does not reorder the automation's own array.
        ArrayList<Automation.Action> actions = new ArrayList<>(Arrays.asList(automation.getActions()));
        Collections.sort(actions, new Comparator<Automation.Action>() {
            @Override
            public int compare(Automation.Action o1, Automation.Action o2) {
                // When the hours match, the minutes are compared; otherwise the hours are.
                // Example: 9:30 against 9:05 gives 30 - 5 = 25, so 9:05 comes first.
                return (o1.getHour() == o2.getHour() ? o1.getMinute() : o1.getHour()) -
                        (o1.getHour() == o2.getHour() ? o2.getMinute() : o2.getHour());
            }
        });
        if (actions.size() == 0) return "";
        if (automation.getScenes() == null || automation.getScenes().length == 0)
            return "Invalid Scenes";
        StringBuffer buffer = new StringBuffer();
        for (Automation.Action action : actions) {
            if (action.getSceneId() != null) {
                for (Scene scene : automation.getScenes()) {
                    // Actions whose scene id matches no scene are skipped. Every matching scene is
                    // appended, so repeated ids produce repeated entries.
                    if (action.getSceneId().equals(scene.getSceneId())) {
                        if (buffer.length() > 0) buffer.append(", ");
                        // Uses the row's language for the scene name, so setLanguage must come
                        // before setAutomation.
                        buffer.append(getContext().getString(R.string.action_time, scene.getName(language),
                                TimeUtils.formatTime24(action.getHour(), action.getMinute())));
                    }
                }
            }
        }
        return buffer.toString();
    }
}
