package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

/** Stand-in for the camera cloud SDK (com.videogo), which no registry serves: what the SDK tells about a device. */
public class EZDeviceInfo {
    private final String deviceSerial;
    private final EZConstants.EZTalkbackCapability talkback;

    public EZDeviceInfo(String deviceSerial, EZConstants.EZTalkbackCapability talkback) {
        this.deviceSerial = deviceSerial;
        this.talkback = talkback;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public EZConstants.EZTalkbackCapability isSupportTalk() {
        return talkback;
    }
}
