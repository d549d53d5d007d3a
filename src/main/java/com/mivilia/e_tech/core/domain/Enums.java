/*
 * Defines the app's fixed vocabularies: per-device action enums whose value() gives a camel-case
 * action string, icon-bearing enums for scenes, rooms, controls and lights, and id-based device
 * type and category enums. The four icon enums share one numbering space: scenes use 1 to 23,
 * rooms 24 to 49, controls 50 to 54 and 67 to 69, and lights 55 to 66. fromIconId turns that
 * numbering back into a constant. DeviceCategory name strings are the input to
 * AutomationType.getEnum, which maps them to pairs of mipmap resource ids. Each enum stores its
 * key, id or icon values at construction, and no shown member changes them afterwards.
 */
package com.mivilia.e_tech.core.domain;

import com.mivilia.e_tech.R;

/**
 * Enumerations of device actions, categories, types and icons
 */
public class Enums {

    /**
     * Enumeration for ACAction
     */
    public enum ACAction {

        /**
         * value() returns the camel-case string passed to the constructor, not name(). For
         * example, SET_FAN_SPEED.value() is "setFanSpeed" while its name() is "SET_FAN_SPEED". The
         * same pattern holds for every action enum below.
         */
        TURN_ON("turnOn"),

        TURN_OFF("turnOff"),

        SET_MODE("setMode"),

        SET_FAN_SPEED("setFanSpeed"),

        SET_TEMPERATURE("setTemperature");

        private String action;

        ACAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }

    }

    /**
     * Enumeration for curtain
     */
    public enum CurtainAction {

        /**
         * CurtainAction and ShadeAction use the same three strings, "open", "stop" and "close", so
         * value() alone cannot tell which enum an action string came from.
         */
        OPEN("open"),

        STOP("stop"),

        CLOSE("close");

        private String action;

        CurtainAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }
    }

    /**
     * Enumeration for shade
     */
    public enum ShadeAction {

        OPEN("open"),

        STOP("stop"),

        CLOSE("close");

        private String action;

        ShadeAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }
    }

    /**
     * Enumeration for blind
     */
    public enum BlindAction {

        /**
         * Blinds have their own vocabulary: "raise" and "lower" instead of open and close, plus
         * the stepwise "scrollUp" and "scrollDown".
         */
        RAISE("raise"),

        STOP("stop"),

        LOWER("lower"),

        SCROLL_UP("scrollUp"),

        SCROLL_DOWN("scrollDown");

        private String action;

        BlindAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }
    }

    /**
     * Enumeration for exhaust fan
     */
    public enum FanAction {

        /**
         * These two strings are identical to the ones GeneralSwitchAction produces.
         */
        TURN_ON("turnOn"),

        TURN_OFF("turnOff");

        private String action;

        FanAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }
    }

    /**
     * Enumeration for fresh air
     */
    public enum FreshAirAction {

        /**
         * Each string is the lower-camel-case form of its constant name. For example,
         * ENTER_HUMIDIFICATION_MODE gives "enterHumidificationMode".
         */
        TURN_OFF("turnOff"),
        SET_MODE("setMode"),
        ENTER_AUTO_MODE("enterAutoMode"),
        ENTER_HUMIDIFICATION_MODE("enterHumidificationMode"),
        SET_HUMIDIFICATION("setHumidification"),
        ENTER_DEHUMIDIFICATION_MODE("enterDehumidificationMode"),
        SET_DEHUMIDIFICATION("setDehumidification"),
        ENTER_PURIFICATION_MODE("enterPurificationMode"),
        SET_SPEED("setSpeed");

        private String action;

        FreshAirAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }
    }

    /**
     * Enumeration for floor heat
     */
    public enum FloorHeatAction {

        TURN_ON("turnOn"),

        TURN_OFF("turnOff"),

        SET_TEMPERATURE("setTemperature");

        private String action;

        FloorHeatAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }
    }

    /**
     * Enumeration for light
     */
    public enum LightAction {

        TURN_ON("turnOn"),

        TURN_OFF("turnOff"),

        SET_BRIGHTNESS("setBrightness");

        private String action;

        LightAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }

    }

    /**
     * Enumeration for AV
     */
    public enum TVAction {

        /**
         * Covers power, source, volume, channel, a directional pad with OK and BACK, and digit
         * keys NUM_0 to NUM_9 whose strings run from "num0" to "num9".
         */
        TURN_ON("turnOn"),

        TURN_OFF("turnOff"),

        SOURCE_TOGGLE("sourceToggle"),

        VOL_UP("volUp"),

        VOL_DOWN("volDown"),

        CHANNEL_UP("channelUp"),

        CHANNEL_DOWN("channelDown"),

        UP("up"),

        DOWN("down"),

        LEFT("left"),

        RIGHT("right"),

        OK("ok"),

        BACK("back"),

        NUM_0("num0"),

        NUM_1("num1"),

        NUM_2("num2"),

        NUM_3("num3"),

        NUM_4("num4"),

        NUM_5("num5"),

        NUM_6("num6"),

        NUM_7("num7"),

        NUM_8("num8"),

        NUM_9("num9");


        private String action;

        TVAction(String action) {
            this.action = action;
        }


        public String value() {
            return this.action;
        }

    }

    /**
     * Enumeration for general switch
     */
    public enum GeneralSwitchAction {

        TURN_ON("turnOn"),

        TURN_OFF("turnOff");

        private String action;

        GeneralSwitchAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }
    }

    /**
     * Enumeration for Speaker
     */
    public enum MusicAction {

        /**
         * This is the only action enum here with a reverse lookup. Its value strings must stay
         * unique, or fromString returns whichever matching constant is declared first.
         */
        TURN_ON("turnOn"),

        TURN_OFF("turnOff"),

        PLAY("play"),

        PAUSE("pause"),

        VOL_UP("volUp"),

        VOL_DOWN("volDown"),

        PREV("prev"),

        NEXT("next"),

        VOL_SET("volSet"),

        CHANGE_SOURCE("changeSource"),

        /**
         * NONE maps to "none" and is a real result of fromString. It is distinct from the null
         * returned for unknown text.
         */
        NONE("none"),

        MUTE("mute"),

        VOL_DIM("volDim");

        private String action;

        MusicAction(String action) {
            this.action = action;
        }

        public String value() {
            return this.action;
        }

        /**
         * Scans values() linearly and compares value() with equals, so matching is exact and
         * case-sensitive. For example, fromString("volSet") returns VOL_SET, but
         * fromString("VOL_SET") returns null. Unknown text and null both return null rather than
         * throwing, so callers must null-check the result.
         */
        public static MusicAction fromString(String text) {
            for (MusicAction m : MusicAction.values()) {
                if (m.value().equals(text)) {
                    return m;
                }
            }
            return null;
        }
    }

    /**
     * Enumeration for scene
     */
    public enum Scene {
        /**
         * Each scene pairs a key, returned by toString(), with an icon id from 1 to 23. The
         * constants are listed alphabetically, so ids are not in declaration order. fromIconId
         * needs one case per id to stay in step with this list.
         */
        AC_OFF("s_acoff", 22),
        ARRIVE("s_arrive", 8),
        ARRIVE_AT_NIGHT("s_arriveatnight", 13),
        BATH("s_bath", 2),
        BRIGHT("s_bright", 20),
        COMMON("s_common", 19),
        DINNER("s_dinner", 6),
        ECO_("s_eco", 7),
        GET_UP_AT_NIGHT("s_getupatnight", 14),
        HOLIDAY("s_holiday", 4),
        LEAVE("s_leave", 1),
        LIGHTS_OFF("s_lightsoff", 9),
        MAKEUP("s_makeup", 10),
        MEETING("s_meeting", 11),
        MUSIC("s_music", 15),
        NIGHT("s_night", 12),
        PARTY("s_party", 16),
        READING("s_reading", 3),
        RELAX_WARM("s_relax_warm", 5),
        SETTINGS("s_settings", 17),
        SHOWER("s_shower", 18),
        TV("s_tv", 21),
        WELCOME("s_welcome", 23);


        private final String key;
        /**
         * Icon ids are unique across Scene, Light, Control and Room, which lets fromIconId take a
         * bare int without a type hint.
         */
        private final int iconId;

        Scene(String key, int iconId) {
            this.key = key;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        /**
         * Returns the key rather than the constant name, so Scene.AC_OFF prints "s_acoff". Code
         * that needs "AC_OFF" must call name().
         */
        @Override
        public String toString() {
            return this.key;
        }

    }

    /**
     * Enumeration for light
     */
    public enum Light {

        /**
         * Light icon ids are 55 to 66, and toString() returns the "l_" key.
         */
        BELT("l_belt", 60),
        CEILING("l_ceiling", 57),
        CHANDELIER("l_chandelier", 55),
        DESK_LAMP("l_desk_lamp", 61),
        DOWN("l_down", 58),
        FLOOR("l_floor", 63),
        FOOT("l_foot", 64),
        GENERIC("l_generic", 65),
        MOTION_SENSOR("l_motion_sensor", 66),
        SPOT("l_spot", 59),
        SUSPENSION("l_suspension", 56),
        WALL("l_wall", 62);

        private final String light;
        private final int iconId;

        Light(String light, int iconId) {
            this.light = light;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        @Override
        public String toString() {
            return this.light;
        }
    }

    /**
     * Enumeration for control
     */
    public enum Control {

        /**
         * OPEN and CLOSE carry -1 and -2, which fromIconId has no case for. Looking them up by
         * icon id therefore gives null, while the other eight controls round-trip.
         */
        AIR_CON("c_air_con", 50),
        CLOSE("c_close", -2),
        CURTAINS("c_curtains", 53),
        EXHAUST_FAN("c_exhaust_fan", 67),
        FLOOR_HEAT("c_floor_heat", 51),
        OPEN("c_open", -1),
        SHADES("c_shades", 68),
        SHUTTERS("c_shutters", 54),
        TV("c_tv", 52),
        FRESH_AIR("c_fresh_air", 69);

        private final String control;
        private final int iconId;

        Control(String control, int iconId) {
            this.control = control;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        @Override
        public String toString() {
            return this.control;
        }
    }

    /**
     * Enumeration for room
     */
    public enum Room {

        BATH_GUEST("r_bath_guest", 32),
        BATH_MASTER("r_bath_master", 29),
        CELLAR("r_cellar", 42),
        COLLECTION("r_collection", 48),
        CORRIDOR("r_corridor", 33),
        DINING("r_dining", 25),
        DRESSING_F("r_dressing_f", 39),
        DRESSING_M("r_dressing_m", 40),
        /**
         * Keys are not always derivable from constant names: BED_ELDERS has the key "r_bed_elder".
         */
        BED_ELDERS("r_bed_elder", 30),
        GARDEN("r_garden", 45),
        GENERIC("r_generic", 49),
        GYM("r_gym", 37),
        BED_KIDS("r_bed_kids", 31),
        KITCHEN_CHINESE("r_kitchen_chinese", 26),
        KITCHEN_WESTERN("r_kitchen_western", 27),
        LIVING("r_living", 24),
        BED_MASTER("r_bed_master", 28),
        MULTIMEDIA("r_multimedia", 47),
        POOL("r_pool", 43),
        POWDER("r_powder", 41),
        PUBLIC_AREA("r_public_area", 34),
        RECREATION("r_recreation", 35),
        SPA("r_spa", 36),
        STUDY("r_study", 46),
        TEA("r_tea", 38),
        BAR("r_bar", 44);

        private final String room;
        private final int iconId;

        Room(String room, int iconId) {
            this.room = room;
            this.iconId = iconId;
        }

        public int getIconId() {
            return iconId;
        }

        @Override
        public String toString() {
            return this.room;
        }
    }

    /**
     * Get enum from icon id
     *
     * @param icon_id icon id
     * @return return enum
     */
    public static Enum fromIconId(int icon_id) {
        // Reverses the ids set in the Scene, Room, Control and Light constructors. For every
        // constant with a positive icon id, fromIconId(c.getIconId()) returns c; for example, 27
        // gives Room.KITCHEN_WESTERN and 67 gives Control.EXHAUST_FAN. The return type is raw
        // Enum, so callers must test with instanceof before casting. Adding an icon constant means
        // adding a matching case here.
        switch (icon_id) {
            case 1:
                return Scene.LEAVE;
            case 2:
                return Scene.BATH;
            case 3:
                return Scene.READING;
            case 4:
                return Scene.HOLIDAY;
            case 5:
                return Scene.RELAX_WARM;
            case 6:
                return Scene.DINNER;
            case 7:
                return Scene.ECO_;
            case 8:
                return Scene.ARRIVE;
            case 9:
                return Scene.LIGHTS_OFF;
            case 10:
                return Scene.MAKEUP;
            case 11:
                return Scene.MEETING;
            case 12:
                return Scene.NIGHT;
            case 13:
                return Scene.ARRIVE_AT_NIGHT;
            case 14:
                return Scene.GET_UP_AT_NIGHT;
            case 15:
                return Scene.MUSIC;
            case 16:
                return Scene.PARTY;
            case 17:
                return Scene.SETTINGS;
            case 18:
                return Scene.SHOWER;
            case 19:
                return Scene.COMMON;
            case 20:
                return Scene.BRIGHT;
            case 21:
                return Scene.TV;
            case 22:
                return Scene.AC_OFF;
            case 23:
                return Scene.WELCOME;
            case 24:
                return Room.LIVING;
            case 25:
                return Room.DINING;
            case 26:
                return Room.KITCHEN_CHINESE;
            case 27:
                return Room.KITCHEN_WESTERN;
            case 28:
                return Room.BED_MASTER;
            case 29:
                return Room.BATH_MASTER;
            case 30:
                return Room.BED_ELDERS;
            case 31:
                return Room.BED_KIDS;
            case 32:
                return Room.BATH_GUEST;
            case 33:
                return Room.CORRIDOR;
            case 34:
                return Room.PUBLIC_AREA;
            case 35:
                return Room.RECREATION;
            case 36:
                return Room.SPA;
            case 37:
                return Room.GYM;
            case 38:
                return Room.TEA;
            case 39:
                return Room.DRESSING_F;
            case 40:
                return Room.DRESSING_M;
            case 41:
                return Room.POWDER;
            case 42:
                return Room.CELLAR;
            case 43:
                return Room.POOL;
            case 44:
                return Room.BAR;
            case 45:
                return Room.GARDEN;
            case 46:
                return Room.STUDY;
            case 47:
                return Room.MULTIMEDIA;
            case 48:
                return Room.COLLECTION;
            case 49:
                return Room.GENERIC;
            case 50:
                return Control.AIR_CON;
            case 51:
                return Control.FLOOR_HEAT;
            case 52:
                return Control.TV;
            case 53:
                return Control.CURTAINS;
            case 54:
                return Control.SHUTTERS;
            case 55:
                return Light.CHANDELIER;
            case 56:
                return Light.SUSPENSION;
            case 57:
                return Light.CEILING;
            case 58:
                return Light.DOWN;
            case 59:
                return Light.SPOT;
            case 60:
                return Light.BELT;
            case 61:
                return Light.DESK_LAMP;
            case 62:
                return Light.WALL;
            case 63:
                return Light.FLOOR;
            case 64:
                return Light.FOOT;
            case 65:
                return Light.GENERIC;
            case 66:
                return Light.MOTION_SENSOR;
            case 67:
                return  Enums.Control.EXHAUST_FAN;
            case 68:
                return Control.SHADES;
            case 69:
                return Control.FRESH_AIR;
        }
        // Any id without a case, such as 0, -1, -2 or 70, reaches this line and returns null.
        return null;
    }

    /**
     * Enumeration for AutomationDevice
     */

    public enum AutomationDevice {
        /**
         * toString() returns the "ad_" key. For example, FLOOR_HEAT prints "ad_floor_heat".
         */
        LIGHT("ad_light"),
        FAN("ad_fan"),
        CURTAIN("ad_curtain"),
        SHADE("ad_shade"),
        AC("ad_ac"),
        FLOOR_HEAT("ad_floor_heat"),
        BLIND("ad_blind"),
        TV("ad_tv"),
        FRESH_AIR("ad_fresh_air"),
        VENT("ad_fan"),
        GENERAL_SWITCH("ad_general_switch");

        private final String type;

        AutomationDevice(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    /**
     * Enumeration for DeviceType
     */
    public enum DeviceType {

        /**
         * Ids run from 1 to 17 in declaration order with no gaps. getTypeById relies on this, so
         * new constants must be appended with the next id.
         */
        LIGHT_SW(1),

        FAN_SW(2),

        SCENE(3),

        FAN_SIM(4),

        LIGHT_DIM(5),

        CURTAIN_WEAK(6),

        SHADE_FORCE(7),

        CURTAIN_FORCE(8),

        AC(9),

        SHADE_WEAK(10),

        FLOOR_HEAT(11),

        BLIND(12),

        TV(13),

        AIR_QUALITY_SENSOR(14),

        FRESH_AIR(15),

        CAMERA(16),

        GENERAL_SWITCH(17);

        private final int typeId;

        DeviceType(int typeId) {
            this.typeId = typeId;
        }

        /**
         * Looks up by position instead of comparing getId(): getTypeById(9) reads values()[8],
         * which is AC. An id of 0 or above 17 throws ArrayIndexOutOfBoundsException rather than
         * returning null.
         */
        public static DeviceType getTypeById(int typeId) {
            return DeviceType.values()[typeId - 1];
        }

        public int getId() {
            return typeId;
        }
    }

    /**
     * Enumeration for DeviceCategory
     */
    public enum DeviceCategory {

        /**
         * Ids 1 to 13 follow declaration order, and getDeviceCategoryById depends on that. The
         * name strings are the keys that AutomationType.getEnum switches on.
         */
        SPEAKER(1, "speaker"),

        LIGHT(2, "light"),

        FAN(3, "fan"),

        CURTAIN(4, "curtain"),

        SHADE(5, "shade"),

        BLIND(6, "blind"),

        AC(7, "ac"),

        FLOOR_HEAT(8, "floorHeat"),

        SCENE(9, "scene"),

        TV(10, "tv"),

        AIR_QUALITY_SENSOR(11, "airQuality"),

        FRESH_AIR(12, "freshAir"),

        GENERAL_SWITCH(13, "generalSwitch");

        private final int categoryId;
        /**
         * This field holds the camel-case key and is separate from Enum.name().
         * FLOOR_HEAT.getName() is "floorHeat" while its name() is "FLOOR_HEAT".
         */
        private String name;

        DeviceCategory(int categoryId, String name) {
            this.categoryId = categoryId;
            this.name = name;
        }

        public int getId() {
            return categoryId;
        }

        /**
         * Positional lookup: id 7 reads values()[6], which is AC. Ids outside 1 to 13 throw
         * ArrayIndexOutOfBoundsException.
         */
        public static DeviceCategory getDeviceCategoryById(int id) {
            return DeviceCategory.values()[id - 1];
        }

        public String getName() {
            return name;
        }

        /**
         * Returns true only for AC and FLOOR_HEAT. Every other category, and null, gives false
         * because the check uses reference comparison.
         */
        public static boolean checkTemperature(DeviceCategory category) {
            if (category == AC || category == FLOOR_HEAT)
                return true;
            return false;
        }
    }


    /**
     * Enumeration for Community Service
     */
    public enum CommunityService {
        /**
         * toString() returns the "cs_" key. For example, UTILITY_FEES prints "cs_utility_fees".
         */
        TAXI("cs_taxi"),

        FOOD("cs_food"),

        SPA("cs_spa"),

        LAUNDRY("cs_laundry"),

        CLEANING("cs_cleaning"),

        REPAIR("cs_repair"),

        STORE("cs_store"),

        UTILITY_FEES("cs_utility_fees");
        private String type;

        CommunityService(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    /**
     * Enumeration for AutomationType
     */
    public enum AutomationType {
        /**
         * Each constant holds two mipmap resource ids from the generated R class, one for the
         * selected state and one for the unselected state. Android treats 0 as "no resource", so
         * COMMON's pair cannot be loaded as an icon.
         */
        AC(R.mipmap.auto_ac_selected,R.mipmap.auto_ac_unselected),
        EXHAUST_FAN(R.mipmap.auto_exhaust_fan_selected,R.mipmap.auto_exhaust_fan_unselected),
        FLOOR_HEAT(R.mipmap.auto_floor_heat_selected,R.mipmap.auto_floor_heat_unselected),
        CURTAIN(R.mipmap.auto_curtain_selected,R.mipmap.auto_curtain_unselected),
        BLIND(R.mipmap.auto_blind_selected,R.mipmap.auto_blind_unselected),
        SHADE(R.mipmap.auto_shade_selected,R.mipmap.auto_shade_unselected),
        LIGHT(R.mipmap.auto_light_selected,R.mipmap.auto_light_unselected),
        FRESH_AIR(R.mipmap.auto_fresh_air_selected,R.mipmap.auto_fresh_air_unselected),
        COMMON(0,0); // no icon


        private final int typeIconSelected;
        private final int typeIconUnselected;

        AutomationType(int typeIconSelected, int typeIconUnselected) {
            this.typeIconSelected = typeIconSelected;
            this.typeIconUnselected = typeIconUnselected;
        }

        /**
         * Maps a DeviceCategory.getName() string to a type. For example, "floorHeat" gives
         * FLOOR_HEAT and "fan" gives EXHAUST_FAN. Switching on a null String throws
         * NullPointerException, so callers must not pass null.
         */
        public static AutomationType getEnum(String deviceCategory) {
            switch (deviceCategory) {
                case "ac":
                    return AutomationType.AC;
                case "fan":
                    return AutomationType.EXHAUST_FAN;
                case "floorHeat":
                    return AutomationType.FLOOR_HEAT;
                case "curtain":
                    return AutomationType.CURTAIN;
                case "blind":
                    return AutomationType.BLIND;
                case "light":
                    return AutomationType.LIGHT;
                case "freshAir":
                    return AutomationType.FRESH_AIR;
                case "shade":
                    return AutomationType.SHADE;
                // Names with no case, such as "speaker", "scene", "tv", "airQuality" and
                // "generalSwitch", fall through to COMMON.
                default:
                    return AutomationType.COMMON;
            }
        }

        public int getTypeIconUnselected() {
            return typeIconUnselected;
        }

        public int getTypeIconSelected() {
            return typeIconSelected;
        }
    }
}
