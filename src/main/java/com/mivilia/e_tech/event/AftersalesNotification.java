/*
 * Event message for an after-sales push, holding its notification id, the house it belongs to, and
 * whether unseen messages exist. The constructor takes (notificationId, houseId, hasNew), which is
 * not the field order, so arguments must follow the parameter list.
 */
package com.mivilia.e_tech.event;

/**
 * 售后消息推送信号
 */
public class AftersalesNotification {
    int notificationId; //推送消息Id
    boolean hasNew; //是否有未查看消息
    long houseId; //所属houseId

    public AftersalesNotification(int notificationId, long houseId, boolean hasNew) {
        this.notificationId = notificationId;
        this.hasNew = hasNew;
        this.houseId = houseId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public long getHouseId() {
        return houseId;
    }

    public boolean hasNew() {
        return hasNew;
    }
}
