/*
 * Pairs a room id with an array of scene ids in order; the array is stored and returned by
 * reference, so a change made by either side shows through getScenesOrder.
 */
package com.mivilia.e_tech.EventMsg;

public class SceneOrderMsg {
    private long roomId;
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
