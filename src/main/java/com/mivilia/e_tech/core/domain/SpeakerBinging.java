/*
 * Links one music source to one speaker by their ids and stores one address string for that
 * pairing, as a plain bean whose accessors read and write the fields without checks.
 */
package com.mivilia.e_tech.core.domain;

public class SpeakerBinging {
    /**
     * Id of the binding record itself, separate from the two ids it links.
     */
    long speakerBingingId;
    long musicSourceId;
    long speakerId;
    String gAddr;
    
    public long getSpeakerBingingId() {
        return speakerBingingId;
    }

    public void setSpeakerBingingId(long speakerBingingId) {
        this.speakerBingingId = speakerBingingId;
    }

    public long getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(long speakerId) {
        this.speakerId = speakerId;
    }

    public long getMusicSourceId() {
        return musicSourceId;
    }

    public void setMusicSourceId(long musicSourceId) {
        this.musicSourceId = musicSourceId;
    }

    /**
     * Accessor names keep the field's lowercase g, so callers must use getgAddr and setgAddr
     * exactly as spelled.
     */
    public String getgAddr() {
        return gAddr;
    }

    public void setgAddr(String gAddr) {
        this.gAddr = gAddr;
    }

}
