/*
 * Event message pairing an Automation with an EventAction. The action goes to the inherited
 * setAction, while the automation stays in this class and can be replaced through setAutomation.
 */
package com.mivilia.e_tech.core.event;

import com.mivilia.e_tech.core.domain.Automation;

//自动化事件
public class AutomationEventMsg extends BaseMsg{
    private Automation automation;

    public AutomationEventMsg(Automation automation,EventAction action){
        this.automation = automation;
        this.setAction(action);
    }

    public Automation getAutomation() {
        return automation;
    }

    public void setAutomation(Automation automation) {
        this.automation = automation;
    }
}
