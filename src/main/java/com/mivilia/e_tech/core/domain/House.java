/*
 * Models a house together with its building and community, as nested types that each hold Chinese
 * and English texts side by side. Every localized getter uses the same rule: "zh" picks the
 * Chinese field unless it is null or empty, and then falls back to the English one. Any other
 * language code, null included, does the reverse. getAddress walks from the house to its building
 * and on to that building's community, and joins their localized names in an order that depends on
 * the language. The house also serves as a Selectable, giving its id, display name and selection
 * image through that interface.
 */
package com.mivilia.e_tech.core.domain;

import java.util.Date;

public class House implements Selectable {

        /**
         * Real names. Only getRealName reads them, and getAddress reads them through it. The
         * Selectable name comes from the display names instead.
         */
        String name_zh_CN;
        String name_en_US;

        /**
         * Display names, returned by getName and getDisplayName and written directly by the
         * setters below.
         */
        String displayName_zh_CN;
        String displayName_en_US;

        /**
         * getImage returns this same field, so the Selectable image and getSelectionImagePath
         * always agree.
         */
        String selectionImagePath;
        String roomTypeOrder;
        String allowedRooms;
        String gatewayId;

        long id;
        String role;

        /**
         * Flags and dates with no logic in this class. isDemo has a getter but no setter, so only
         * code in this package can change it.
         */
        boolean isPublished;
        boolean isLocked;
        boolean isDeleted;
        boolean isDemo;

        Date created;
        Date lastUpdated;

        Date timeoutAt;

        boolean privacyMode;
        String allowedCameras;

        /**
         * Parent building. It may be null, and then getAddress returns an empty string.
         */
        Building building;

        public long getId() {
                return id;
        }

        public void setId(long id) {
                this.id = id;
        }

        public String getRole() {
                return role;
        }

        public void setRole(String role) {
                this.role = role;
        }

        /**
         * Satisfies Selectable by returning the display name, not the real name. With
         * displayName_zh_CN empty and displayName_en_US "Home", getName("zh") yields "Home".
         */
        public String getName(String lang) {
                return getDisplayName(lang);
        }

        /**
         * Same fallback as getDisplayName, but over the real-name fields. If the preferred name is
         * null or empty, the other one is returned as it is, so the result can still be null or
         * empty.
         */
        public String getRealName(String lang) {
                if("zh".equals(lang)) {
                        return (name_zh_CN == null || name_zh_CN.isEmpty()) ? name_en_US : name_zh_CN;
                } else {
                        return (name_en_US == null || name_en_US.isEmpty()) ? name_zh_CN : name_en_US;
                }
        }

        public String getImage() {
                return selectionImagePath;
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
         * With lang "en", displayName_en_US "" and displayName_zh_CN "X", this returns "X". Any
         * code other than "zh", such as "fr" or null, takes the English branch.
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

        public String getAllowedRooms() {
                return allowedRooms;
        }

        public void setAllowedRooms(String allowedRooms) {
                this.allowedRooms = allowedRooms;
        }

        public String getGatewayId() {
                return gatewayId;
        }

        public void setGatewayId(String gatewayId) {
                this.gatewayId = gatewayId;
        }

        public boolean isPublished() {
                return isPublished;
        }

        public void setPublished(boolean published) {
                isPublished = published;
        }

        public boolean isLocked() {
                return isLocked;
        }

        public void setLocked(boolean locked) {
                isLocked = locked;
        }

        public boolean isDeleted() {
                return isDeleted;
        }

        public void setDeleted(boolean deleted) {
                isDeleted = deleted;
        }

        public Date getCreated() {
                return created;
        }

        public void setCreated(Date created) {
                this.created = created;
        }

        public Date getLastUpdated() {
                return lastUpdated;
        }

        public void setLastUpdated(Date lastUpdated) {
                this.lastUpdated = lastUpdated;
        }

        public Date getTimeoutAt() {
                return timeoutAt;
        }

        public void setTimeoutAt(Date timeoutAt) {
                this.timeoutAt = timeoutAt;
        }

        public boolean isDemo() {
                return isDemo;
        }

        public boolean isPrivacyMode() {
                return privacyMode;
        }

        public void setPrivacyMode(boolean privacyMode) {
                this.privacyMode = privacyMode;
        }

        public Building getBuilding() {
                return building;
        }

        public void setBuilding(Building building) {
                this.building = building;
        }

        /**
         * Builds a space-separated line from four parts. For "zh" it runs from the community
         * address down to the house real name; for every other language it runs from the house up
         * to the address. Example: house H, building B, community C and address S give "S C B H"
         * for "zh" and "H B C S" otherwise. A part that resolves to null is joined as the text
         * null.
         */
        public String getAddress(String lang) {
            // A house without a building yields "" rather than a partial address.
            if(building == null)
                return "";
            // Once a building is present its community is used directly, so the building must
            // carry a Community object here, not just a communityId.
            Community community = building.getCommunity();
            // Compared with lang.equals rather than "zh".equals, so lang must be non-null here,
            // unlike in the other localized getters.
            if(lang.equals("zh")) {
                return community.getAddress(lang) + " " +
                       community.getName(lang) + " " +
                       building.getName(lang) + " " +
                       getRealName(lang);
            } else {
                return getRealName(lang) + " " +
                        building.getName(lang) + " " +
                        community.getName(lang) + " " +
                        community.getAddress(lang);
            }
        }

    /**
     * The community can be held as an object, as an id, or both. The two setters change them
     * independently of each other.
     */
    public static class Building {
        String name_zh_CN;
        String name_en_US;

        long id;
        long communityId;

        Community community;

        boolean isDeleted;

        public boolean isDeleted() {
            return isDeleted;
        }

        public long getId() {
            return id;
        }

        /**
         * Same zh/en fallback as the house name getters.
         */
        public String getName(String lang) {
            if("zh".equals(lang)) {
                return (name_zh_CN == null || name_zh_CN.isEmpty()) ? name_en_US : name_zh_CN;
            } else {
                return (name_en_US == null || name_en_US.isEmpty()) ? name_zh_CN : name_en_US;
            }
        }

        public long getCommunityId() {
            return communityId;
        }

        public void setCommunityId(long communityId) {
            this.communityId = communityId;
        }

        public Community getCommunity() {
            return community;
        }

        public void setCommunity(Community community) {
            this.community = community;
        }
    }

    /**
     * Top of the chain that getAddress reads. It has no setters, so only code in this package can
     * fill its fields.
     */
    public static class Community {
        String name_zh_CN;
        String name_en_US;
        String address_zh_CN;
        String address_en_US;

        long id;

        boolean isDeleted;

        public boolean isDeleted() {
            return isDeleted;
        }

        public long getId() {
            return id;
        }

        /**
         * Address text with the same fallback. getAddress puts it first for "zh" and last for any
         * other language.
         */
        public String getAddress(String lang) {
            if("zh".equals(lang)) {
                return (address_zh_CN == null || address_zh_CN.isEmpty()) ? address_en_US : address_zh_CN;
            } else {
                return (address_en_US == null || address_en_US.isEmpty()) ? address_zh_CN : address_en_US;
            }
        }

        public String getName(String lang) {
            if("zh".equals(lang)) {
                return (name_zh_CN == null || name_zh_CN.isEmpty()) ? name_en_US : name_zh_CN;
            } else {
                return (name_en_US == null || name_en_US.isEmpty()) ? name_zh_CN : name_en_US;
            }
        }
    }

}
