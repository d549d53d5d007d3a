/*
 * Holds one schedule: its owner ids, enabled flag, weekday and date-range strings, and an array of
 * timed Actions, along with the scenes, lights and general devices those actions can point at.
 * getLight and getGeneralDevice look up a target by scanning their array for a matching
 * device-info id. setCurUser records the viewing user's id and home-owner flag together, and
 * isCurUserCreator compares that id with createdById. clone gives a shallow copy, so the arrays
 * and the Device and Scene objects are shared between copies. Each Action setter for a fresh-air
 * command clears the other four, so that at most one command is kept.
 */
package com.mivilia.e_tech.core.domain;

public class Automation implements Cloneable {
    long roomId;
    long deviceId;
    long automationId;
    long createdById;
    String name;
    boolean isEnabled;
    String weekDays;
    String startDate;
    String endDate;
    boolean isPublicScene;

    String showType;
    Action[] actions;
    Device device;
    Scene[] scenes;
    Device[] lights;
    Device[] generals;
    String fakeId;
    boolean edited;

    /**
     * Set only through setCurUser, together with curUserHomeOwner. Both this and createdById
     * default to 0, so isCurUserCreator returns true until one of them is set to a different
     * value.
     */
    long curUserId;
    boolean curUserHomeOwner;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getAutomationId() {
        return automationId;
    }

    public void setAutomationId(long automationId) {
        this.automationId = automationId;
    }

    public long getCreatedById() {
        return createdById;
    }

    public void setCreatedById(long createdById) {
        this.createdById = createdById;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public boolean isPublicScene() {
        return isPublicScene;
    }

    public void setPublicScene(boolean publicScene) {
        isPublicScene = publicScene;
    }

    public Action[] getActions() {
        return actions;
    }

    public void setActions(Action[] actions) {
        this.actions = actions;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public void setScenes(Scene[] scenes) {
        this.scenes = scenes;
    }

    public Scene[] getScenes() {
        return scenes;
    }

    public Device[] getLights() {
        return lights;
    }

    /**
     * Linear scan that returns the first light whose device-info id equals deviceId. It returns
     * null when lights is null, empty or has no match. Every element and its device info must be
     * non-null, because each one is dereferenced.
     */
    public Device getLight(long deviceId) {
        if (lights == null || lights.length == 0)
            return null;

        for (Device light : lights) {
            if (light.getDeviceInfo().getDeviceId() == deviceId)
                return light;
        }

        return null;
    }

    public void setLights(Device[] lights) {
        this.lights = lights;
    }

    public Device[] getGenerals() {
        return generals;
    }

    public void setGenerals(Device[] generals) {
        this.generals = generals;
    }

    /**
     * Returns null when generals is null or empty, or when no general switch matches deviceId.
     */
    public Device getGeneralDevice(long deviceId) {
        if (generals == null || generals.length == 0)
            return null;

        // As in getLight, the first match wins when two generals share an id, and each element and
        // its device info must be non-null.
        for (Device general : generals) {
            if (general.getDeviceInfo().getDeviceId() == deviceId)
                return general;
        }

        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFakeId() {
        return fakeId;
    }

    public void setFakeId(String fakeId) {
        this.fakeId = fakeId;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public long getCurUserId() {
        return curUserId;
    }

    public void setCurUser(long userId, boolean isHomeOwner) {
        this.curUserId = userId;
        this.curUserHomeOwner = isHomeOwner;
    }

    public boolean isCurUserHomeOwner() {
        return curUserHomeOwner;
    }

    /**
     * Compares plain ids only; the home-owner flag plays no part. For example, with curUserId 7
     * and createdById 7 this returns true even if curUserHomeOwner is false.
     */
    public boolean isCurUserCreator() {
        return curUserId == createdById;
    }

    @Override
    public Automation clone() {
        try {
            return (Automation) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * One step run at hour:minute. Its optional targets and values are boxed, so null can mean a
     * value that was never set. Its clone copies every field, and since boxed numbers and strings
     * cannot change, a clone can be edited without touching the original.
     */
    public static class Action implements Cloneable {
        long actionId;
        int hour;
        int minute;
        /**
         * These stay null until their setters are called. The setters take a primitive long, so a
         * set id cannot be cleared back to null through them.
         */
        Long sceneId;
        Long lightId;
        Long generalDeviceId;
        /**
         * Like the ids above, setOnOff takes a primitive int, so once set this cannot return to
         * null through the setter.
         */
        Integer onOff;
        Float brightness;
        Float temperature;
        Integer minutes;
        String fakeId;
        boolean edited;

        /**
         * The five fresh-air command fields. Each of their setters stores its own value and nulls
         * the other four, so after any such call at most one is non-null. Passing null to any of
         * them clears all five.
         */
        Integer turnOff;
        Integer enterAutoMode;
        Integer setSpeed;
        Integer setHumidification;
        Integer setDehumidification;

        boolean noConflict;

        public Float getTemperature() {
            return temperature;
        }

        public void setTemperature(Float temperature) {
            this.temperature = temperature;
        }

        public long getActionId() {
            return actionId;
        }

        public void setActionId(long actionId) {
            this.actionId = actionId;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public Long getSceneId() {
            return sceneId;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }

        public Long getLightId() {
            return lightId;
        }

        public Long getGeneralDeviceId() {
            return generalDeviceId;
        }

        public void setGeneralDeviceId(long generalDeviceId) {
            this.generalDeviceId = generalDeviceId;
        }

        public void setLightId(long lightId) {
            this.lightId = lightId;
        }

        public Integer getOnOff() {
            return onOff;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        public Integer getMinutes() {
            return minutes;
        }

        public void setMinutes(Integer minutes) {
            this.minutes = minutes;
        }

        public Float getBrightness() {
            return brightness;
        }

        public void setBrightness(Float brightness) {
            this.brightness = brightness;
        }

        public String getFakeId() {
            return fakeId;
        }

        public void setFakeId(String fakeId) {
            this.fakeId = fakeId;
        }

        public boolean isEdited() {
            return edited;
        }

        public void setEdited(boolean edited) {
            this.edited = edited;
        }

        public boolean hasNoConflict() {
            return noConflict;
        }

        public void setNoConflict(boolean noConflict) {
            this.noConflict = noConflict;
        }

        public Integer getTurnOff() {
            return turnOff;
        }

        public void setTurnOff(Integer turnOff) {
            this.turnOff = turnOff;

            // Clears the other commands so this one stays the only command; getFreshAirMode relies
            // on that when it reports a single mode.
            enterAutoMode = null;
            setSpeed = null;
            setHumidification = null;
            setDehumidification = null;
        }

        public Integer getEnterAutoMode() {
            return enterAutoMode;
        }

        public void setEnterAutoMode(Integer enterAutoMode) {
            this.enterAutoMode = enterAutoMode;

            turnOff = null;
            setSpeed = null;
            setHumidification = null;
            setDehumidification = null;
        }

        public Integer getSetSpeed() {
            return setSpeed;
        }

        public void setSetSpeed(Integer setSpeed) {
            this.setSpeed = setSpeed;

            turnOff = null;
            enterAutoMode = null;
            setHumidification = null;
            setDehumidification = null;
        }

        public Integer getSetHumidification() {
            return setHumidification;
        }

        public void setSetHumidification(Integer setHumidification) {
            this.setHumidification = setHumidification;

            turnOff = null;
            enterAutoMode = null;
            setSpeed = null;
            setDehumidification = null;
        }

        public Integer getSetDehumidification() {
            return setDehumidification;
        }

        public void setSetDehumidification(Integer setDehumidification) {
            this.setDehumidification = setDehumidification;

            turnOff = null;
            enterAutoMode = null;
            setSpeed = null;
            setHumidification = null;
        }

        /**
         * Maps the single active fresh-air command to a code: 1 auto mode, 2 speed, 3
         * humidification, 4 dehumidification, otherwise 0. turnOff is never checked, so an action
         * holding only turnOff returns 0, the same as one with no command. For example, after
         * setSetSpeed(3) only setSpeed is non-null, and the result is 2. The fixed order decides
         * the result only if several fields were set directly within the package.
         */
        public int getFreshAirMode() {
            if (enterAutoMode != null)
                return 1;

            if (setSpeed != null)
                return 2;

            if (setHumidification != null)
                return 3;

            if (setDehumidification != null)
                return 4;

            return 0;
        }

        @Override
        public Action clone() {
            try {
                return (Action) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
