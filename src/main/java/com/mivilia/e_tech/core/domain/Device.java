/*
 * Plain data for one device: a DeviceInfo with its id, Chinese and English names, display
 * position, and type, category and icon ids, plus the device's group addresses. As an Iconable it
 * hands name and type lookups to DeviceInfo, and it maps the stored category and type ids to Enums
 * values.
 */
package com.mivilia.e_tech.core.domain;

public class Device implements Iconable {

    /**
     * Display order index plus top and left placement for the device.
     */
    public static class Position {
        int index; // 显示的顺序索引
        int top;
        int left;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }
    }

    public static class DeviceInfo {
        long deviceId; //标识集合的ID
        String name_zh_CN;
        String name_en_US;
        Position position;
        int deviceTypeId;
        int deviceCategoryId;
        int iconId;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getName_zh_CN() {
            return name_zh_CN;
        }

        public void setName_zh_CN(String name_zh_CN) {
            this.name_zh_CN = name_zh_CN;
        }

        public String getName_en_US() {
            return name_en_US;
        }

        public void setName_en_US(String name_en_US) {
            this.name_en_US = name_en_US;
        }

        /**
         * "zh" prefers the Chinese name and any other value prefers the English one; either falls
         * back to the other name when the preferred one is null or empty. For example, lang "en"
         * with an empty English name returns the Chinese name, and both null gives null.
         */
        public String getName(String lang) {
            if("zh".equals(lang)){
                return name_zh_CN == null || name_zh_CN.isEmpty() ? name_en_US: name_zh_CN;
            }

            return name_en_US == null || name_en_US.isEmpty() ? name_zh_CN: name_en_US;
        }

        public Position getPosition() {
            return position;
        }

        public void setPosition(Position position) {
            this.position = position;
        }

        public int getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(int deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public int getDeviceCategoryId() {
            return deviceCategoryId;
        }

        public void setDeviceCategoryId(int deviceCategoryId) {
            this.deviceCategoryId = deviceCategoryId;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        /**
         * Derived from iconId, not from deviceTypeId.
         */
        public Enum getType() {
            return Enums.fromIconId(iconId);
        }
    }



    /**
     * Must be set before getType, getName, getDeviceCategory or getDeviceType, which all read it
     * directly.
     */
    DeviceInfo deviceInfo;
    /**
     * C-style array declaration, the same as GAddr[] gAddrs.
     */
    GAddr gAddrs[];

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public GAddr[] getgAddrs() {
        return gAddrs;
    }

    public void setgAddrs(GAddr[] gAddrs) {
        this.gAddrs = gAddrs;
    }

    @Override
    public Enum getType() {
        return deviceInfo.getType();
    }

    public Enums.DeviceCategory getDeviceCategory() {
        // Looks the category up from the stored category id through Enums.
        return Enums.DeviceCategory.getDeviceCategoryById(deviceInfo.getDeviceCategoryId());
    }

    public Enums.DeviceType getDeviceType() {
        return Enums.DeviceType.getTypeById(deviceInfo.getDeviceTypeId());
    }

    @Override
    public String getName(String lang) {
        return deviceInfo.getName(lang);
    }

}
