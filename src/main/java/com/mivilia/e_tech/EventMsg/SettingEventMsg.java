/*
 * Event message carrying one int option id, set at construction and read back unchanged.
 */
package com.mivilia.e_tech.EventMsg;

/**
 * 设置选项事件
 */
public class SettingEventMsg {
    int optionId;

    public SettingEventMsg(int optionId) {
        this.optionId = optionId;
    }

    public int getOptionId() {
        return optionId;
    }
}
