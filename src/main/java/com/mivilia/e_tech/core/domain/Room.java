/*
 * Room wraps one RoomInfo record and an array of devices, and meets the Selectable, Iconable and
 * IAccessDomain contracts by passing each call to that record. The id is the roomId, the image is
 * the phone background, the name follows the record's language fallback, and the type comes from
 * the icon id. RoomInfo keeps the stored fields with plain accessors, plus a name getter and
 * setter that use the same "zh" test, so a name stored with setName(x, lang) is read back by
 * getName(lang).
 */
package com.mivilia.e_tech.core.domain;

/**
 * A room made of its RoomInfo and its devices. Id, name, type and image all read through roomInfo,
 * so roomInfo must be set before any of them is called.
 */
public class Room implements Iconable, Selectable, IAccessDomain {

    /**
     * Every interface method reads through this field, so replacing it changes the room's id,
     * name, type and image at once.
     */
    RoomInfo roomInfo;
    /**
     * The getter and setter pass the array reference through with no copy or null check, so a
     * caller who edits the returned array edits this room's devices.
     */
    Device[] devices;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public Device[] getDevices() {
        return devices;
    }

    public void setDevices(Device[] devices) {
        this.devices = devices;
    }

    public Enums.Room getType() {
        return roomInfo.getType();
    }


    @Override
    public String getName(String lang) {
        return roomInfo.getName(lang);
    }

    @Override
    public String getImage() {
        // Only phoneBg is used here; selectionImg and padBg never reach callers that see the room
        // as a Selectable.
        return roomInfo.getPhoneBg();
    }

    @Override
    public long getId() {
        // The room's id is the same number as its RoomInfo's roomId.
        return roomInfo.getRoomId();
    }

    /**
     * Stored room data: localized names, images, favourite flag with its own sort number, and
     * icon.
     */
    public static class RoomInfo {

        long roomId;

        String name_zh_CN;
        String name_en_US;

        String selectionImg;
        String phoneBg;
        String padBg;

        boolean isFavourite;

        int sortNum;
        /**
         * Nothing here ties favSortNum to isFavourite; setting a sort number does not mark the
         * room a favourite.
         */
        int favSortNum;

        int roomTypeId;

        int iconId;

        String meterAddr;


        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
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
         * For example, with name_zh_CN "" and name_en_US "Kitchen", getName("zh") returns
         * "Kitchen" because an empty preferred name falls back to the other language.
         */
        public String getName(String lang) {
            if("zh".equals(lang)) {
                return (name_zh_CN == null || name_zh_CN.isEmpty()) ? name_en_US : name_zh_CN;
            } else {
                return (name_en_US == null || name_en_US.isEmpty()) ? name_zh_CN : name_en_US;
            }
        }

        /**
         * "zh" sets the Chinese name; any other value, null included, sets the English name.
         */
        public void setName(String name, String lang) {
            // Because this uses the same test as getName, storing null or "" for "zh" makes
            // getName("zh") return the English name.
            if("zh".equals(lang)) {
                name_zh_CN = name;
            } else {
                name_en_US = name;
            }
        }

        public String getSelectionImg() {
            return selectionImg;
        }

        public void setSelectionImg(String selectionImg) {
            this.selectionImg = selectionImg;
        }

        public String getPhoneBg() {
            return phoneBg;
        }

        public void setPhoneBg(String phoneBg) {
            this.phoneBg = phoneBg;
        }

        public String getPadBg() {
            return padBg;
        }

        public void setPadBg(String padBg) {
            this.padBg = padBg;
        }

        public boolean isFavourite() {
            return isFavourite;
        }

        public void setFavourite(boolean favourite) {
            isFavourite = favourite;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public int getFavSortNum() {
            return favSortNum;
        }

        public void setFavSortNum(int favSortNum) {
            this.favSortNum = favSortNum;
        }

        public int getRoomTypeId() {
            return roomTypeId;
        }

        public void setRoomTypeId(int roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public String getMeterAddr() {
            return meterAddr;
        }

        public void setMeterAddr(String meterAddr) {
            this.meterAddr = meterAddr;
        }

        /**
         * The type is derived from iconId, not roomTypeId. The cast throws ClassCastException if
         * fromIconId returns a constant that is not an Enums.Room.
         */
        public Enums.Room getType() {
            return (Enums.Room) Enums.fromIconId(iconId);
        }

    }
}
