/*
 * Holds one speaker's settings as a plain mutable bean: its own id, the id of the room it sits in,
 * and one address string for each control action, such as switching, mute, play, stop, pause,
 * previous, next and volume. Each accessor reads or writes a single field directly, with no
 * checks, so any string, null included, is stored and returned as given.
 */
package com.mivilia.e_tech.core.domain;

public class Speaker {
    /**
     * Fields have package access, so classes in this package can read or write them without going
     * through the accessors; both ids default to 0 until set.
     */
    long speakerId;
    /**
     * Refers to a room only by id; nothing here checks that such a room exists.
     */
    long roomId;
    String swGAddr;  //switch on off
    /**
     * Kept apart from volSetGAddr, which is the address used to set a volume level directly.
     */
    String volDimGAddr;
    String muteGAddr;
    String playGAddr;
    String stopGAddr;
    String pauseGAddr;
    String prevGAddr;
    String nextGAddr;
    String volSetGAddr; //set volume directly
    String noneGAddr; //no music source
    
    public long getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(long speakerId) {
        this.speakerId = speakerId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getSwGAddr() {
        return swGAddr;
    }

    public void setSwGAddr(String swGAddr) {
        this.swGAddr = swGAddr;
    }

    public String getVolDimGAddr() {
        return volDimGAddr;
    }

    public void setVolDimGAddr(String volDimGAddr) {
        this.volDimGAddr = volDimGAddr;
    }

    public String getMuteGAddr() {
        return muteGAddr;
    }

    public void setMuteGAddr(String muteGAddr) {
        this.muteGAddr = muteGAddr;
    }

    public String getPlayGAddr() {
        return playGAddr;
    }

    public void setPlayGAddr(String playGAddr) {
        this.playGAddr = playGAddr;
    }

    public String getStopGAddr() {
        return stopGAddr;
    }

    public void setStopGAddr(String stopGAddr) {
        this.stopGAddr = stopGAddr;
    }

    public String getPauseGAddr() {
        return pauseGAddr;
    }

    public void setPauseGAddr(String pauseGAddr) {
        this.pauseGAddr = pauseGAddr;
    }

    public String getPrevGAddr() {
        return prevGAddr;
    }

    public void setPrevGAddr(String prevGAddr) {
        this.prevGAddr = prevGAddr;
    }

    public String getNextGAddr() {
        return nextGAddr;
    }

    public void setNextGAddr(String nextGAddr) {
        this.nextGAddr = nextGAddr;
    }

    public String getNoneGAddr() {
        return noneGAddr;
    }

    public String getVolSetGAddr() {
        return volSetGAddr;
    }

    public void setVolSetGAddr(String volSetGAddr) {
        this.volSetGAddr = volSetGAddr;
    }
}
