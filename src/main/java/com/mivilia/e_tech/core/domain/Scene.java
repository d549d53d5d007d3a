/*
 * Models a scene as an Info header, an array of device Items each with a Config of target values,
 * and an array of music-source states. The outer Scene answers Iconable by delegating its type and
 * name to Info. It resolves its id from its own field first and from Info second. Within an Item's
 * Config, the five command fields turnOff, enterAutoMode, setSpeed, setHumidification and
 * setDehumidification are kept mutually exclusive: after any of those setters runs, only the field
 * it wrote can be non-null. Many fields are boxed types, so they can hold null.
 */
package com.mivilia.e_tech.core.domain;

public class Scene implements Iconable {

    /**
     * Own id. getSceneId falls back to sceneInfo's id when this is null.
     */
    Long sceneId;
    Info sceneInfo;
    Item[] sceneItems;
    /**
     * MusicSource here resolves to the nested Scene.MusicSource below, not the top-level class of
     * the same name, because member types shadow it.
     */
    MusicSource[] sceneMusicSources;

    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Returns this.sceneId if set, otherwise sceneInfo's id, or null when sceneInfo is also null.
     * For example, sceneId null and a sceneInfo with id 7 gives 7.
     */
    public Long getSceneId() {
        return sceneId != null ? sceneId : (sceneInfo == null) ? null : sceneInfo.getSceneId();
    }

    public Info getSceneInfo() {
        return sceneInfo;
    }

    public void setSceneInfo(Info sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

    public Item[] getSceneItems() {
        return sceneItems;
    }

    public void setSceneItems(Item[] sceneItems) {
        this.sceneItems = sceneItems;
    }

    public MusicSource[] getSceneMusicSources() {
        return sceneMusicSources;
    }

    public void setSceneMusicSources(MusicSource[] sceneMusicSources) {
        this.sceneMusicSources = sceneMusicSources;
    }

    /**
     * Delegates to Info, so sceneInfo must be set before getType or getName is called.
     */
    @Override
    public Enum getType(){
        return sceneInfo.getType();
    }

    public String getName(String lang) {
        return sceneInfo.getName(lang);
    }

    /**
     * Scene header holding the names, icon id, ordering index, placement ids, value and display
     * flags.
     */
    public static class Info {

        Long sceneId;
        String name_zh_CN;
        String name_en_US;
        int iconId;
        Integer index;
        Long createdById;
        Long roomId;
        Long houseId;
        String gAddr;
        Integer value;
        Boolean showInPanel;
        Boolean showInWidgets;
        Boolean showInGateway;
        Boolean storeInGateway;

        public Long getSceneId() {
            return sceneId;
        }

        /**
         * Takes a primitive, so this setter cannot put null back. The Boolean flag setters below
         * behave the same way.
         */
        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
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
         * Same zh/en fallback as the other name getters.
         */
        public String getName(String lang) {
            if("zh".equals(lang)) {
                return (name_zh_CN == null || name_zh_CN.isEmpty()) ? name_en_US : name_zh_CN;
            } else {
                return (name_en_US == null || name_en_US.isEmpty()) ? name_zh_CN : name_en_US;
            }
        }

        /**
         * Writes only one language: "zh" sets the Chinese name, and any other code, null included,
         * sets the English one.
         */
        public void setName(String name, String lang) {
            if("zh".equals(lang)) {
                name_zh_CN = name;
            } else {
                name_en_US = name;
            }
        }

        /**
         * Maps iconId to an enum through Enums.fromIconId. Which constant a given id yields is
         * decided there.
         */
        public Enum getType() {
            return Enums.fromIconId(iconId);
        }

        /**
         * Returns Boolean, which is null until the matching setter runs. Unboxing a null result
         * into boolean throws NullPointerException.
         */
        public Boolean isShowInPanel() {
            return showInPanel;
        }

        public void setShowInPanel(boolean showInPanel) {
            this.showInPanel = showInPanel;
        }

        public Boolean isShowInWidgets() {
            return showInWidgets;
        }

        public void setShowInWidgets(boolean showInWidgets) {
            this.showInWidgets = showInWidgets;
        }

        public Boolean isShowInGateway() {
            return showInGateway;
        }

        public void setShowInGateway(boolean showInGateway) {
            this.showInGateway = showInGateway;
        }

        public Boolean isStoreInGateway() {
            return storeInGateway;
        }

        public void setStoreInGateway(boolean storeInGateway) {
            this.storeInGateway = storeInGateway;
        }

        /**
         * createdById must be set first: the field is a Long and the return type is long, so a
         * null value fails on unboxing.
         */
        public long getCreatedById() {
            return createdById;
        }

        public void setCreatedById(long createdById) {
            this.createdById = createdById;
        }

        public Long getRoomId() {
            return roomId;
        }

        public void setRoomId(Long roomId) {
            this.roomId = roomId;
        }

        public void setHouseId(Long houseId) {
            this.houseId = houseId;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public String getgAddr() {
            return gAddr;
        }

        public void setgAddr(String gAddr) {
            this.gAddr = gAddr;
        }

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * One device's entry in the scene: which device, the room and house ids, its Config, and
     * whether it is controlled.
     */
    public static class Item {
        Long sceneItemId;
        Long roomId;
        Long houseId;
        Long deviceId;

        Config config;
        boolean isControlled;

        /**
         * Same unboxing rule: sceneItemId must be set before this getter is called.
         */
        public long getSceneItemId() {
            return sceneItemId;
        }

        public void setSceneItemId(long sceneItemId) {
            this.sceneItemId = sceneItemId;
        }

        public Long getRoomId() {
            return roomId;
        }

        public void setRoomId(Long roomId) {
            this.roomId = roomId;
        }

        public void setHouseId(Long houseId) { this.houseId = houseId; }

        public Long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Long deviceId) {
            this.deviceId = deviceId;
        }

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public boolean isControlled() {
            return isControlled;
        }

        public void setControlled(boolean controlled) {
            isControlled = controlled;
        }

        /**
         * Target values for a device. onOff, brightness, mode, fanSpeed and temperature are
         * independent of each other. The last five fields form a one-of group that their setters
         * enforce.
         */
        public static class Config {
            Boolean onOff;
            Integer brightness;
            Integer mode;
            Integer fanSpeed;
            Integer temperature;
            Integer turnOff;
            Integer enterAutoMode;
            Integer setSpeed;
            Integer setHumidification;
            Integer setDehumidification;

            public Boolean getOnOff() {
                return onOff;
            }

            /**
             * These setters take primitives, so they can set a value but cannot clear it back to
             * null.
             */
            public void setOnOff(boolean onOff) {
                this.onOff = onOff;
            }

            public Integer getBrightness() {
                return brightness;
            }

            public void setBrightness(int brightness) {
                this.brightness = brightness;
            }

            public Integer getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public Integer getFanSpeed() {
                return fanSpeed;
            }

            public void setFanSpeed(int fanSpeed) {
                this.fanSpeed = fanSpeed;
            }

            public Integer getTemperature() {
                return temperature;
            }

            public void setTemperature(int temperature) {
                this.temperature = temperature;
            }

            public Integer getTurnOff() {
                return turnOff;
            }

            /**
             * Setting one command clears the other four. For example, setSetSpeed(2) followed by
             * setTurnOff(1) leaves turnOff at 1 and setSpeed at null. Passing null clears all
             * five.
             */
            public void setTurnOff(Integer turnOff) {
                this.turnOff = turnOff;
                this.enterAutoMode = null;
                this.setSpeed = null;
                this.setHumidification = null;
                this.setDehumidification = null;
            }

            public Integer getEnterAutoMode() {
                return enterAutoMode;
            }

            /**
             * Same clearing rule as setTurnOff, with enterAutoMode as the field that is kept.
             */
            public void setEnterAutoMode(Integer enterAutoMode) {
                this.enterAutoMode = enterAutoMode;
                this.turnOff = null;
                this.setSpeed = null;
                this.setHumidification = null;
                this.setDehumidification = null;
            }

            public Integer getSetSpeed() {
                return setSpeed;
            }

            /**
             * Keeps setSpeed and resets the other four command fields to null.
             */
            public void setSetSpeed(Integer setSpeed) {
                this.setSpeed = setSpeed;
                this.turnOff = null;
                this.enterAutoMode = null;
                this.setHumidification = null;
                this.setDehumidification = null;
            }

            public Integer getSetHumidification() {
                return setHumidification;
            }

            /**
             * Keeps setHumidification; the other four command fields become null.
             */
            public void setSetHumidification(Integer setHumidification) {
                this.setHumidification = setHumidification;
                this.turnOff = null;
                this.enterAutoMode = null;
                this.setSpeed = null;
                this.setDehumidification = null;
            }

            public Integer getSetDehumidification() {
                return setDehumidification;
            }

            /**
             * Keeps setDehumidification. A later call to any of the other four command setters
             * nulls it again.
             */
            public void setSetDehumidification(Integer setDehumidification) {
                this.setDehumidification = setDehumidification;
                this.turnOff = null;
                this.enterAutoMode = null;
                this.setSpeed = null;
                this.setHumidification = null;
            }
        }
    }


    /**
     * Per-scene music-source state: which source, its on/off value and whether it is controlled.
     * It is distinct from the top-level MusicSource, which carries names and a type.
     */
    public static class MusicSource {

        long musicSourceId;
        boolean onOff;
        boolean isControlled;

        public long getMusicSourceId() {
            return musicSourceId;
        }

        public void setMusicSourceId(long musicSourceId) {
            this.musicSourceId = musicSourceId;
        }

        public boolean isOnOff() {
            return onOff;
        }

        public void setOnOff(boolean onOff) {
            this.onOff = onOff;
        }

        public boolean isControlled() {
            return isControlled;
        }

        public void setControlled(boolean controlled) {
            isControlled = controlled;
        }
    }
}
