/*
 * Card that lists automations as OthersScenesAutomationItem rows inside an inflated container.
 * Each row is spaced 2px from the one above. A language set on the card is handed to each row when
 * it is added.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Automation;

public class OthersScenesAutomationCard extends FrameLayout {
    private LinearLayout headContainer;
    private LinearLayout container;
    private LinearLayout.LayoutParams params;
    private String language;

    public OthersScenesAutomationCard(Context context) {
        this(context, null);
    }

    public OthersScenesAutomationCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OthersScenesAutomationCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_others_scenes_automation_card, this, true);
        headContainer = findViewById(R.id.headContainer);
        container = findViewById(R.id.container);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params instance is shared by all rows.
        params.setMargins(0, 2, 0, 0);
    }

    public void addAutomation(Automation automation) {
        OthersScenesAutomationItem item = new OthersScenesAutomationItem(getContext());
        // The language must be set before setAutomation, because building the action text reads
        // it. Rows already added keep the language they were created with.
        item.setLanguage(language);
        item.setAutomation(automation);
        container.addView(item, params);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void clearViewData() {
        // Removes only the automation rows; headContainer is left as it is.
        container.removeAllViews();
    }
}
