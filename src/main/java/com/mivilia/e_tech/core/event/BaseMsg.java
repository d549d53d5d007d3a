package com.mivilia.e_tech.core.event;

/**
 * Base of the EventBus messages: the class name of the intended receiver and the kind of change.
 */
public class BaseMsg {
    private String targetName;
    private EventAction action;

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public EventAction getAction() {
        return action;
    }

    public void setAction(EventAction action) {
        this.action = action;
    }
}
