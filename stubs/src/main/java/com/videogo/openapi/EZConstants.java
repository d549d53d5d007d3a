package com.videogo.openapi;

/** Stand-in for the camera cloud SDK (com.videogo), which no registry serves: the constants this app and its wrapper use. */
public final class EZConstants {
    /** Message codes an EZPlayer sends to its handler (the stand-in's own values). */
    public static final int MSG_PLAY_SUCCESS = 1;
    public static final int MSG_PLAY_FAIL = 2;

    private EZConstants() {}

    public enum EZTalkbackCapability {
        EZTalkbackNoSupport,
        EZTalkbackHalfDuplex
    }
}
