/*
 * Carries one ring's title, message text and DoorBell from sender to receiver as fields that
 * cannot be changed after construction; none of the three is checked for null.
 */
package com.mivilia.e_tech.event;

import com.mivilia.e_tech.core.domain.DoorBell;

/**
 * A doorbell ring pushed while the app is in the foreground.
 */
public class DoorBellEventMsg {
    /**
     * All three fields are set once by the constructor, and the getters return them unchanged.
     */
    private final String title;
    private final String message;
    private final DoorBell doorBell;

    public DoorBellEventMsg(String title, String message, DoorBell doorBell) {
        this.title = title;
        this.message = message;
        this.doorBell = doorBell;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public DoorBell getDoorBell() {
        return doorBell;
    }
}
