/*
 * Carries a subset of a house's data: id, bilingual display names, selection image, room type
 * order and gateway id, together with its service prices and camera configuration. getDisplayName
 * applies the same fallback as House: "zh" takes the Chinese name unless it is null or empty, and
 * any other code reverses the preference. Unlike House, it has no flags, dates or building.
 */
package com.mivilia.e_tech.core.domain;

public class HouseInfo {

    /**
     * A primitive long, so it reads 0 until set.
     */
    private long houseId;

    private String displayName_zh_CN;

    private String displayName_en_US;

    private String selectionImagePath;
    private String roomTypeOrder;
    private String gatewayId;
    /**
     * Both nested objects stay null until their setters are called.
     */
    private ServicePrices servicePrices;
    private CameraConfig cameraConfig;

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getDisplayName_zh_CN() {
        return displayName_zh_CN;
    }

    public void setDisplayName_zh_CN(String displayName_zh_CN) {
        this.displayName_zh_CN = displayName_zh_CN;
    }

    public String getDisplayName_en_US() {
        return displayName_en_US;
    }

    public void setDisplayName_en_US(String displayName_en_US) {
        this.displayName_en_US = displayName_en_US;
    }

    /**
     * Example: lang "zh" with displayName_zh_CN null returns displayName_en_US, which may itself
     * be null.
     */
    public String getDisplayName(String lang) {
        if("zh".equals(lang)) {
            return (displayName_zh_CN == null || displayName_zh_CN.isEmpty()) ? displayName_en_US : displayName_zh_CN;
        } else {
            return (displayName_en_US == null || displayName_en_US.isEmpty()) ? displayName_zh_CN : displayName_en_US;
        }
    }

    public String getSelectionImagePath() {
        return selectionImagePath;
    }

    public void setSelectionImagePath(String selectionImagePath) {
        this.selectionImagePath = selectionImagePath;
    }

    public String getRoomTypeOrder() {
        return roomTypeOrder;
    }

    public void setRoomTypeOrder(String roomTypeOrder) {
        this.roomTypeOrder = roomTypeOrder;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public ServicePrices getServicePrices() { return servicePrices; }

    public void setServicePrices(ServicePrices servicePrices) { this.servicePrices = servicePrices; }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }
}
