package com.mivilia.e_tech.core.event;

/**
 * Tells whether the app is connected to the house's gateway; targetName is the receiver's class
 * name, or null for every receiver.
 */
public class GatewayConnectEventMsg extends BaseMsg {
    private final boolean connected;

    public GatewayConnectEventMsg(String targetName, boolean connected) {
        setTargetName(targetName);
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
