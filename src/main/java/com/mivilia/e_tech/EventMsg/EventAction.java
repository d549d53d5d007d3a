package com.mivilia.e_tech.EventMsg;

/**
 * Kind of change carried by AutomationEventMsg and SceneEventMsg through setAction.
 */
public enum EventAction {
    ADD, REMOVE, CHANGE
}
