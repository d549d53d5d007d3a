/*
 * Pairs a scene and automation action on the "my" side with another scene, action and automation,
 * plus a conflict flag. getDesc and getMyDesc render each side as the scene name and a time
 * formatted from the action's hour and minute, joined by " / ".
 */
package com.mivilia.e_tech.core.domain;

import com.mivilia.e_tech.utils.TimeUtils;

public class SceneAutomationConflict {

    boolean conflict;
    Scene scene;
    Automation.Action action;
    Automation automation;

    Scene myScene;
    Automation.Action myAction;

    public boolean isConflict() {
        return conflict;
    }

    public void setConflict(boolean conflict) {
        this.conflict = conflict;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public Automation.Action getAction() {
        return action;
    }

    public void setAction(Automation.Action action) {
        this.action = action;
    }

    public Automation getAutomation() {
        return automation;
    }

    public void setAutomation(Automation automation) {
        this.automation = automation;
    }

    /**
     * Needs scene and action set. For example, a scene named "Night" with an action at hour 21 and
     * minute 5 gives "Night / " followed by TimeUtils.formatTime24(21, 5).
     */
    public String getDesc(String lang) {
        return this.scene.getName(lang) + " / " +  TimeUtils.formatTime24(action.getHour(), action.getMinute());
    }

    public Scene getMyScene() {
        return myScene;
    }

    public void setMyScene(Scene myScene) {
        this.myScene = myScene;
    }

    public Automation.Action getMyAction() {
        return myAction;
    }

    public void setMyAction(Automation.Action myAction) {
        this.myAction = myAction;
    }

    /**
     * Same format for the "my" side, so myScene and myAction must be set.
     */
    public String getMyDesc(String lang) {
        return this.myScene.getName(lang) + " / " +  TimeUtils.formatTime24(myAction.getHour(), myAction.getMinute());
    }
}
