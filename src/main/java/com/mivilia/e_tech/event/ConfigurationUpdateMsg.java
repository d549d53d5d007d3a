/*
 * Event message reporting a configuration update for a house, with an optional error code or
 * house-switch flag.
 */
package com.mivilia.e_tech.event;

/**
 * 项目配置更新事件消息
 */
public class ConfigurationUpdateMsg {
    private long houseId;
    private int errorCode;
    private boolean switchHouse;

    /**
     * errorCode stays 0 and switchHouse stays false.
     */
    public ConfigurationUpdateMsg(long houseId) {
        this.houseId = houseId;
    }

    /**
     * errorCode stays 0 here.
     */
    public ConfigurationUpdateMsg(long houseId, boolean switchHouse) {
        this.houseId = houseId;
        this.switchHouse = switchHouse;
    }

    /**
     * switchHouse stays false here; no constructor sets both errorCode and switchHouse.
     */
    public ConfigurationUpdateMsg(long houseId, int errorCode) {
        this.houseId = houseId;
        this.errorCode = errorCode;
    }

    public long getHouseId() {
        return houseId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSwitchHouse() {
        return switchHouse;
    }
}
