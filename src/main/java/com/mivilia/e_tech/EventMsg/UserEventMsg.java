/*
 * Event message bundling a User with arrays of rooms and cameras, plus a target name handed to the
 * inherited setTargetName. Both arrays are stored by reference, so the sender and receivers share
 * them. Of the three fields declared here, only the user has a setter.
 */
package com.mivilia.e_tech.EventMsg;

import com.mivilia.e_tech.domain.Camera;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.User;

/***
 * 账户改变通知信号
 */
public class UserEventMsg extends BaseMsg{
    private User user;
    private Room[] rooms;
    private Camera[] cameras;

    public UserEventMsg(String targetName,User user,Room[] rooms,Camera[] cameras){
        this.setTargetName(targetName);
        this.user = user;
        this.rooms = rooms;
        this.cameras = cameras;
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
