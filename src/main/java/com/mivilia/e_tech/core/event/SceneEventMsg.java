/*
 * Event message pairing a Scene with an EventAction, where the action goes to the inherited
 * setAction; it can also clone itself.
 */
package com.mivilia.e_tech.core.event;

import com.mivilia.e_tech.core.domain.Scene;

//场景事件消息
public class SceneEventMsg extends BaseMsg implements Cloneable{
    private Scene scene;

    public SceneEventMsg(Scene scene,EventAction action){
        this.scene = scene;
        this.setAction(action);
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * Copies through the inherited clone and does not copy the Scene, so the result refers to the
     * same Scene as this message. If CloneNotSupportedException is thrown, it prints the trace and
     * returns null, so callers can get null.
     */
    @Override
    public SceneEventMsg clone() {
        try {
            return (SceneEventMsg) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
