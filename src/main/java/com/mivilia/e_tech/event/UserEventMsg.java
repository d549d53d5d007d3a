/*
 * Holds a target name, a user, and that user's room and camera arrays, with an action attached
 * afterwards by a setter. The constructor fixes the target, rooms and cameras; only the action and
 * the user can change later.
 */
package com.mivilia.e_tech.event;

import com.mivilia.e_tech.core.domain.Camera;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.core.event.EventAction;

/**
 * Message about a user, with the user's rooms and cameras.
 */

public class UserEventMsg {

    /**
     * Stays null until setAction is called, because the constructor does not take it.
     */
    private EventAction action;
    private String target;
    private User user;
    private Room[] rooms;
    private Camera[] cameras;

    public UserEventMsg(String target, User user, Room[] rooms, Camera[] cameras) {
        this.target = target;
        this.user = user;
        this.rooms = rooms;
        this.cameras = cameras;
    }

    public String getTargetName() {
        return target;
    }

    public void setAction(EventAction action) {
        this.action = action;
    }

    public EventAction getAction() {
        return action;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Room[] getRooms() {
        return rooms;
    }

    public Camera[] getCameras() {
        return cameras;
    }

}
