/*
 * Event message for a pushed configuration update, carrying the push notification id plus the id
 * and name of the house concerned. All three values are set once in the constructor and are only
 * read afterwards.
 */
package com.mivilia.e_tech.event;

/**
 * 配置项更新推送事件消息
 */
public class ConfigurationPushMsg {
    private int notificationId; //推送消息Id
    private long houseId;
    private String houseName;

    public ConfigurationPushMsg(int notificationId, long houseId, String houseName) {
        this.notificationId = notificationId;
        this.houseId = houseId;
        this.houseName = houseName;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }
}
