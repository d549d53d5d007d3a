package com.mivilia.e_tech.event;

/**
 * Message carrying the new scene order of a room.
 */

public class SceneOrderMsg {

    private long roomId;
    /**
     * Scene ids in their new order, held as the very array passed in.
     */
    private long[] scenesOrder;

    public SceneOrderMsg(long roomId, long[] scenesOrder) {
        this.roomId = roomId;
        this.scenesOrder = scenesOrder;
    }

    public long getRoomId() {
        return roomId;
    }

    public long[] getScenesOrder() {
        return scenesOrder;
    }
}
