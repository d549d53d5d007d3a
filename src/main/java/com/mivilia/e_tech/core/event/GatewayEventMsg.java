/*
 * Event message carrying a GWReceiverData payload plus a target name given to the inherited
 * setTargetName. The payload reference is stored as passed and can be swapped later through
 * setGwReceiverData, while the target name is set here only in the constructor.
 */
package com.mivilia.e_tech.core.event;

import com.mivilia.e_tech.core.gateway.GWReceiverData;

/**
 * 设备状态改变通知信号
 */
public class GatewayEventMsg extends BaseMsg {
    private GWReceiverData gwReceiverData;

    public GatewayEventMsg(String targetName,GWReceiverData gwReceiverData) {
        this.setTargetName(targetName);
        this.gwReceiverData = gwReceiverData;
    }

    public GWReceiverData getGwReceiverData() {
        return gwReceiverData;
    }

    public void setGwReceiverData(GWReceiverData gwReceiverData) {
        this.gwReceiverData = gwReceiverData;
    }
}
