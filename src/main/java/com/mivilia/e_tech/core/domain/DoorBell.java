/*
 * Data holder for a door bell's extras: the camera id, builder id and sound string, with plain
 * getters and setters and no other logic.
 */
package com.mivilia.e_tech.core.domain;

public class DoorBell extends Extras {
    private long cameraId;
    private long builderId;

    private String sound;

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public long getCameraId() {
        return cameraId;
    }

    public void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }

    public long getBuilderId() {
        return builderId;
    }

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }
}
