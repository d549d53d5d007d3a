/*
 * Kinds of change that AutomationEventMsg and SceneEventMsg hand to the inherited setAction.
 */
package com.mivilia.e_tech.core.event;

public enum EventAction {
    ADD, REMOVE, CHANGE
}
