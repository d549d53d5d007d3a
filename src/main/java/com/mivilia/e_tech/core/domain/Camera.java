/*
 * Stores a camera's serial, house id, linked doorbell, light and lock ids, camera number, which
 * buttons to show, and created and updated timestamps kept as plain strings. Through IAccessDomain
 * it exposes getId and getName(language), and getName chooses between the two localized names with
 * a fallback.
 */
package com.mivilia.e_tech.core.domain;

public class Camera implements IAccessDomain {
    private long id;
    private long deviceSerial;
    private String name_en_US;
    private String name_zh_CN;
    private int houseId;
    private int doorbellGAddrId;
    private int lightId;
    private int lockGAddrId;
    private int cameraNo;
    private boolean showLightButton;
    private boolean showTalkbackButton;
    private boolean showUnlockButton;
    /**
     * A plain flag that is stored and returned as given; nothing in this class reads it.
     */
    private boolean connectToDoorbell;
    private String created;
    private String lastUpdated;

    /**
     * id is a long, but setId takes an int, so through this setter only values in int range can be
     * stored.
     */
    @Override
    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public boolean getConnectToDoorbell() {
        return connectToDoorbell;
    }

    public void setConnectToDoorbell(boolean connectToDoorbell) {
        this.connectToDoorbell = connectToDoorbell;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public long getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(long deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getDoorbellGAddrId() {
        return doorbellGAddrId;
    }

    public void setDoorbellGAddrId(int doorbellGAddrId) {
        this.doorbellGAddrId = doorbellGAddrId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public int getLightId() {
        return lightId;
    }

    public void setLightId(int lightId) {
        this.lightId = lightId;
    }

    public int getLockGAddrId() {
        return lockGAddrId;
    }

    public void setLockGAddrId(int lockGAddrId) {
        this.lockGAddrId = lockGAddrId;
    }

    public String getName_en_US() {
        return name_en_US;
    }

    public void setName_en_US(String name_en_US) {
        this.name_en_US = name_en_US;
    }

    public String getName_zh_CN() {
        return name_zh_CN;
    }

    public void setName_zh_CN(String name_zh_CN) {
        this.name_zh_CN = name_zh_CN;
    }

    public boolean getShowLightButton() {
        return showLightButton;
    }

    public void setShowLightButton(boolean showLightButton) {
        this.showLightButton = showLightButton;
    }

    public boolean getShowTalkbackButton() {
        return showTalkbackButton;
    }

    public void setShowTalkbackButton(boolean showTalkbackButton) {
        this.showTalkbackButton = showTalkbackButton;
    }

    public boolean getShowUnlockButton() {
        return showUnlockButton;
    }

    public void setShowUnlockButton(boolean showUnlockButton) {
        this.showUnlockButton = showUnlockButton;
    }

    /**
     * Only the exact string "zh" picks the Chinese name first, so "zh-CN", null or any other value
     * takes the English branch. The preferred name is used unless it is null or empty, otherwise
     * the other one is returned as it is. For example, with language "zh" and name_zh_CN "", it
     * returns name_en_US. If both names are missing, the result may be null or empty.
     */
    @Override
    public String getName(String language) {
        if ("zh".equals(language)) {
            if (name_zh_CN != null && !name_zh_CN.isEmpty())
                return name_zh_CN;
            else
                return name_en_US;
        } else {
            if (name_en_US != null && !name_en_US.isEmpty())
                return name_en_US;
            else
                return name_zh_CN;
        }
    }
}
