/*
 * Event message holding one Room reference, set at construction and returned as is by getRoom.
 */
package com.mivilia.e_tech.core.event;

import com.mivilia.e_tech.core.domain.Room;

/**
 * 编辑房间信号
 */
public class RoomEditEvent {
   private Room room;
   public RoomEditEvent(Room room){
       this.room = room;
   }

    public Room getRoom() {
        return room;
    }
}
