package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Stand-in for the camera cloud SDK's player (com.videogo), which no registry serves. Written from this app's
 * callers: a camera is a plain device here, so there is no video stream; the player keeps its play, sound and talk
 * state and reports to its handler that playing started (MSG_PLAY_SUCCESS) or could not (MSG_PLAY_FAIL: released,
 * or no surface to play on).
 */
public class EZPlayer {
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing, released, soundOn, talking, talkPressed;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public boolean startRealPlay() {
        playing = !released && surfaceHolder != null;
        if (handler != null) handler.obtainMessage(playing ? EZConstants.MSG_PLAY_SUCCESS : EZConstants.MSG_PLAY_FAIL).sendToTarget();
        return playing;
    }

    public boolean stopRealPlay() {
        if (released) return false;
        playing = false;
        talking = false;
        return true;
    }

    public boolean openSound() {
        soundOn = playing;
        return soundOn;
    }

    public boolean closeSound() {
        soundOn = false;
        return true;
    }

    public boolean startVoiceTalk() {
        talking = playing;
        return talking;
    }

    public boolean stopVoiceTalk() {
        talking = false;
        return true;
    }

    /** In half-duplex talk: true while the user holds to talk, false while listening. */
    public void setVoiceTalkStatus(boolean pressed) {
        talkPressed = pressed && talking;
    }

    public void release() {
        released = true;
        playing = soundOn = talking = false;
        handler = null;
        surfaceHolder = null;
    }
}
