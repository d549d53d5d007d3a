package com.mivilia.e_tech.event;

/**
 * Message asking to update scenes.
 */

public class UpdateScenesMsg {

    /**
     * Carries no data; receiving the message is the whole signal.
     */
    public UpdateScenesMsg() {

    }

}
