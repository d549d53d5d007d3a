/*
 * Static lookup tables that translate between device category numbers, the action and state ids in
 * GWActions and GWStates, numeric role ids, and the data point types in KnxDptType. The methods
 * chain through role ids: getRoleId and getStateRoleId build a role id from a category plus an
 * action or a state, and dptForRoleId, actionRoleId, stateForRoleId and isStateGroupAddr take a
 * role id as input. Nothing is shared between calls; each method is a pure switch or if chain. The
 * int lookups other than dptForRoleId answer 0 when nothing matches.
 */
package com.mivilia.e_tech.core.gateway;

public class GWActionAndStates {

    // roleId -> KNX数据点类型
    public static int dptForRoleId(long roleId) {
        // The long is cast to int before the switch, so only its low 32 bits count: 4294967301L
        // (2^32 + 5) becomes 5 and yields KnxDptUnsignedValue1Byte. Any role not listed, including
        // 0, falls through to KnxDptBoolean.
        switch ((int) roleId) {
            case 5:
            case 6:
            // The fresh air roles split into two groups: 71 to 74 here are one byte, while 75 to
            // 78 below are two bytes. getRoleId gives 71 and 73 for fresh air mode and speed, and
            // 75 and 77 for humidification and dehumidification.
            case 71:
            case 72:
            case 73:
            case 74:
                return KnxDptType.KnxDptUnsignedValue1Byte;
            // Temperature roles cover both set points and readings: 31 and 40 come from the AC and
            // floor heat set-temperature actions, and 32, 37, 41 and 66 come from the state
            // lookups for those categories.
            case 31:
            case 32:
            case 37:
            case 40:
            case 41:
            case 66:
                return KnxDptType.KnxDptTemperature;
            // The AC fan speed roles 33 and 34 and the mode roles 35 and 36 get the character set
            // type, not a numeric one.
            case 33:
            case 34:
            case 35:
            case 36:
                return KnxDptType.KnxDptCharacterSet;
            // Roles 67 to 70 are the ones isStateGroupAddr accepts for device type 14.
            case 67:
            case 68:
            case 69:
            case 70:
            case 75:
            case 76:
            case 77:
            case 78:
                return KnxDptType.KnxDptUnsignedValue2Bytes;
            default:
                return KnxDptType.KnxDptBoolean;
        }
    }

    // 类别 + 动作 -> roleId, 无匹配返回0
    public static int getRoleId(int categoryId, int actionId) {
        // Categories 1 to 3 ignore actionId. Several actions can share one role id: shade open and
        // close both give 25 in category 10, and blind stop and scroll both give 28 in category
        // 12. Category 14, categories above 15 and unknown actions give 0.
        switch (categoryId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 7;
            }
            case 3: {
                return 8;
            }
            // Categories 4 and 5 accept the same light actions but give different roles: 9 and 12
            // here, against 3 and 6 below. In each category, on and off share one role.
            case 4: {
                if (actionId == GWActions.ETDeviceLightTurnOn || actionId == GWActions.ETDeviceLightTurnOff) {return 9; }
                if (actionId == GWActions.ETDeviceLightSetBrightness) {return 12; }
                break;
            }
            case 5: {
                if (actionId == GWActions.ETDeviceLightTurnOn || actionId == GWActions.ETDeviceLightTurnOff) {return 3; }
                if (actionId == GWActions.ETDeviceLightSetBrightness) {return 6; }
                break;
            }
            // Unlike category 8, each curtain action gets its own role here: open 15, close 16,
            // stop 17. Category 8 gives 13 for both open and close and 14 for stop.
            case 6: {
                if (actionId == GWActions.ETDeviceCurtainOpen)
                    return 15;
                if (actionId == GWActions.ETDeviceCurtainClose)
                    return 16;
                if (actionId == GWActions.ETDeviceCurtainStop)
                    return 17;
                break;
            }
            case 7: {
                if (actionId == GWActions.ETDeviceShadeOpen || actionId == GWActions.ETDeviceShadeClose)
                    return 20;
                if (actionId == GWActions.ETDeviceShadeStop)
                    return 21;
                break;
            }
            case 8: {
                if (actionId == GWActions.ETDeviceCurtainOpen || actionId == GWActions.ETDeviceCurtainClose)
                    return 13;
                if (actionId == GWActions.ETDeviceCurtainStop)
                    return 14;
                break;
            }
            // On and off share 29. The set actions give 31, 35 and 33, which actionRoleId pairs
            // with the state roles 32, 36 and 34.
            case 9: {
                if (actionId == GWActions.ETDeviceACSetTemperature) return 31;
                if (actionId == GWActions.ETDeviceACSetMode) return 35;
                if (actionId == GWActions.ETDeviceACSetFanSpeed) return 33;
                if (actionId == GWActions.ETDeviceACTurnOn || actionId == GWActions.ETDeviceACTurnOff) return 29;
                break;
            }
            case 10: {
                if (actionId == GWActions.ETDeviceShadeOpen)
                    return 25;
                if (actionId == GWActions.ETDeviceShadeClose)
                    return 25;
                if (actionId == GWActions.ETDeviceShadeStop)
                    return 26;
                break;
            }
            case 11: {
                if (actionId == GWActions.ETDeviceFloorHeatSetTemperature)
                    return 40;
                if (actionId == GWActions.ETDeviceFloorHeatTurnOn || actionId == GWActions.ETDeviceFloorHeatTurnOff)
                    return 38;
                break;
            }
            case 12: {
                if (actionId == GWActions.ETDeviceBlindRaise || actionId == GWActions.ETDeviceBlindLower) {return 27;}
                if (actionId == GWActions.ETDeviceBlindStop) {return 28;}
                if (actionId == GWActions.ETDeviceBlindScrollUp || actionId == GWActions.ETDeviceBlindScrollDown) {return 28;}
                break;
            }
            // Every TV action gets its own role, from 43 to 65. For the digits only, the role is
            // the id plus 30: ETDeviceTVNum0 (26) gives 56 and ETDeviceTVNum9 (35) gives 65.
            case 13: {
                if (actionId == GWActions.ETDeviceTVTurnOn) {return 43;}
                if (actionId == GWActions.ETDeviceTVTurnOff) {return 44;}
                if (actionId == GWActions.ETDeviceTVSourceToggle) {return 45;}
                if (actionId == GWActions.ETDeviceTVVolUp) {return 46;}
                if (actionId == GWActions.ETDeviceTVVolDown) {return 47;}
                if (actionId == GWActions.ETDeviceTVChannelUp) {return 48;}
                if (actionId == GWActions.ETDeviceTVChannelDown) {return 49;}
                if (actionId == GWActions.ETDeviceTVUp) {return 50;}
                if (actionId == GWActions.ETDeviceTVDown) {return 51;}
                if (actionId == GWActions.ETDeviceTVLeft) {return 52;}
                if (actionId == GWActions.ETDeviceTVRight) {return 53;}
                if (actionId == GWActions.ETDeviceTVOK) {return 54;}
                if (actionId == GWActions.ETDeviceTVBack) {return 55;}
                if (actionId == GWActions.ETDeviceTVNum0) {return 56;}
                if (actionId == GWActions.ETDeviceTVNum1) {return 57;}
                if (actionId == GWActions.ETDeviceTVNum2) {return 58;}
                if (actionId == GWActions.ETDeviceTVNum3) {return 59;}
                if (actionId == GWActions.ETDeviceTVNum4) {return 60;}
                if (actionId == GWActions.ETDeviceTVNum5) {return 61;}
                if (actionId == GWActions.ETDeviceTVNum6) {return 62;}
                if (actionId == GWActions.ETDeviceTVNum7) {return 63;}
                if (actionId == GWActions.ETDeviceTVNum8) {return 64;}
                if (actionId == GWActions.ETDeviceTVNum9) {return 65;}
                break;
            }
            // Only the odd fresh air roles 71, 73, 75 and 77 come from actions. The even roles 72
            // to 78 are what isStateGroupAddr accepts for device type 15.
            case 15: {
                if (actionId == GWActions.ETDeviceFreshAirSetMode) {return 71;}
                if (actionId == GWActions.ETDeviceFreshAirSetSpeed) {return 73;}
                if (actionId == GWActions.ETDeviceFreshAirSetHumidification) {return 75;}
                if (actionId == GWActions.ETDeviceFreshAirSetDehumidification) {return 77;}
                break;
            }
            default: {
                break;
            }
        }
        return 0;
    }

    /**
     * The boolean matters only for category 13, where true gives TV on (43) and false gives TV off
     * (44); every other listed category ignores it. The results differ from the action overload:
     * category 6 gives 18, which that overload never returns, and categories 3, 5, 9, 11 and 15
     * give 0 here.
     */
    public static int getRoleId(int categoryId, boolean value) {
        switch (categoryId) {
            case 1: {return 1;}
            case 2: {return 7;}
            case 4: {return 9;}
            case 6: {return 18;}
            case 7: {return 20;}
            case 8: {return 13;}
            case 10: {return 25;}
            case 12: {return 27;}
            case 13: {
                if (value) {return 43;}
                return 44;
            }
            default: {return 0;}
        }
    }

    // 类别 + 状态 -> roleId, 无匹配返回0
    public static int getStateRoleId(int categoryId, int stateId) {
        // Categories 1 and 2 ignore stateId and give 2 and 8. Category 4 and every unlisted
        // category give 0. For categories 5, 9 and 11 this inverts stateForRoleId: (9,
        // ETDeviceACStateMode 65) returns 36, and stateForRoleId(36) returns 65 again.
        switch (categoryId) {
            case 1: {return 2;}
            case 2: {return 8;}
            case 5: {
                if (stateId == GWStates.ETDeviceLightStateOnOff) {return 4; }
                if (stateId == GWStates.ETDeviceLightStateBrightness) {return 6; }
                break;
            }
            case 9: {
                if (stateId == GWStates.ETDeviceACStateTemperatureSetted) {return 32; }
                if (stateId == GWStates.ETDeviceACStateRoomTemperature) {return 37; }
                if (stateId == GWStates.ETDeviceACStateMode) {return 36; }
                if (stateId == GWStates.ETDeviceACStateFanSpeed) {return 34; }
                if (stateId == GWStates.ETDeviceACStateOnOff) {return 30; }
                break;
            }
            case 11: {
                if (stateId == GWStates.ETDeviceFloorHeatStateTemperature) {return 41; }
                if (stateId == GWStates.ETDeviceFloorHeatStateRoomTemperature) {return 66; }
                if (stateId == GWStates.ETDeviceFloorHeatStateOnOff) {return 39; }
                break;
            }
            default: {break;}
        }
        return 0;
    }

    /**
     * Only the ten off, close, lower and scroll-down actions give false. Every other id, including
     * stops, set actions, TV keys, scene actions and unknown values, reaches true through the
     * listed cases or the default. ETDeviceMusicTurnOff is 0, so an action id of 0 gives false,
     * while ETDeviceBlindScrollUp (45), which is not listed, still gives true.
     */
    public static boolean valueForDeviceAction(int deviceAction) {
        switch (deviceAction) {
            case GWActions.ETDeviceLightTurnOff:
            case GWActions.ETDeviceCurtainClose:
            case GWActions.ETDeviceBlindLower:
            case GWActions.ETDeviceBlindScrollDown:
            case GWActions.ETDeviceMusicTurnOff:
            case GWActions.ETDeviceShadeClose:
            case GWActions.ETDeviceFloorHeatTurnOff:
            case GWActions.ETDeviceTVTurnOff:
            case GWActions.ETDeviceACTurnOff:
            case GWActions.ETDeviceFanTurnOff: {return false;}
            case GWActions.ETDeviceMusicTurnOn:
            case GWActions.ETDeviceLightTurnOn:
            case GWActions.ETDeviceCurtainOpen:
            case GWActions.ETDeviceCurtainStop:
            case GWActions.ETDeviceBlindRaise:
            case GWActions.ETDeviceBlindStop:
            case GWActions.ETDeviceShadeOpen:
            case GWActions.ETDeviceShadeStop:
            case GWActions.ETDeviceFloorHeatTurnOn:
            case GWActions.ETDeviceACTurnOn:
            case GWActions.ETDeviceFanTurnOn: {return true;}
            default: {return true;}
        }
    }

    // 状态roleId -> 对应的动作roleId
    public static int actionRoleId(long stateRoleId) {
        // Each listed state role maps to the role one below it. For example, getStateRoleId(1,
        // any) gives 2, actionRoleId(2) gives 1, and that matches getRoleId(1, any). The reading
        // roles 37 and 66 and the roles 67 to 78 give 0. The long is cast to int, as in
        // dptForRoleId.
        switch ((int) stateRoleId) {
            case 2: {return 1; }
            case 4: {return 3; }
            case 6: {return 5; }
            case 8: {return 7; }
            case 30: {return 29; }
            case 32: {return 31; }
            case 34: {return 33; }
            case 36: {return 35; }
            case 39: {return 38; }
            case 41: {return 40; }
            default: {return 0;}
        }
    }

    /**
     * Roles 2 and 4 both map to ETDeviceLightStateOnOff, so the result can't tell them apart, and
     * role 8 maps to the fan on/off state. The 0 returned for unlisted roles equals
     * GWStates.ETDeviceUNKNOWN. No fresh air or air quality state is reachable here.
     */
    public static int stateForRoleId(long roleId) {
        switch ((int) roleId) {
            case 2:
            case 4: {return GWStates.ETDeviceLightStateOnOff; }
            case 6: {return GWStates.ETDeviceLightStateBrightness; }
            case 8: {return GWStates.ETDeviceFanStateOnOff; }
            case 30: {return GWStates.ETDeviceACStateOnOff; }
            case 32: {return GWStates.ETDeviceACStateTemperatureSetted; }
            case 34: {return GWStates.ETDeviceACStateFanSpeed; }
            case 36: {return GWStates.ETDeviceACStateMode; }
            case 37: {return GWStates.ETDeviceACStateRoomTemperature; }
            case 39: {return GWStates.ETDeviceFloorHeatStateOnOff; }
            case 41: {return GWStates.ETDeviceFloorHeatStateTemperature; }
            case 66: {return GWStates.ETDeviceFloorHeatStateRoomTemperature; }
            default: {return 0;}
        }
    }


    /**
     * Returns true only when roleId is listed for that deviceTypeId: (9, 32) is true, (9, 31) is
     * false. Any deviceTypeId not listed returns false.
     */
    public static boolean isStateGroupAddr(long deviceTypeId, long roleId) {
        // The ids are compared as longs with no int cast, so values beyond int range do not wrap
        // here. The role sets for 1, 2, 5, 9 and 11 are exactly the roles getStateRoleId returns
        // for those category numbers; 14 and 15 are listed here although getStateRoleId has no
        // case for them.
        if (deviceTypeId == 1L) {
            if (roleId == 2L) {
                return true;
            } else {
                return false;
            }
        }
        if (deviceTypeId == 5L) {
            if (roleId == 4L || roleId == 6L) {
                return true;
            } else {
                return false;
            }
        }
        if (deviceTypeId == 11L) {
            if (roleId == 39L || roleId == 41L || roleId == 66L) {
                return true;
            } else {
                return false;
            }
        }
        if (deviceTypeId == 9L) {
            if (roleId == 30L || roleId == 32L || roleId == 34L
                    || roleId == 36L || roleId == 37L) {
                return true;
            } else {
                return false;
            }
        }
        if (deviceTypeId == 2L) {
            if (roleId == 8L) {
                return true;
            } else {
                return false;
            }
        }
        if (deviceTypeId == 14L) {
            if (roleId == 67L || roleId == 68L || roleId == 69L || roleId == 70L) {
                return true;
            } else {
                return false;
            }
        }
        if (deviceTypeId == 15L) {
            if (roleId == 72L || roleId == 74L || roleId == 76L || roleId == 78L) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * KNX命令
     */
    public interface GWActions {
        /*Blind Catagory*/
        int ETDeviceBlindRaise = 42;
        int ETDeviceBlindStop = 43;
        int ETDeviceBlindLower = 44;
        int ETDeviceBlindScrollUp = 45;
        int ETDeviceBlindScrollDown = 46;
        /*Música Catagory*/
        int ETDeviceMusicVolSet = 57;
        int ETDeviceMusicTurnOn = 52;
        int ETDeviceMusicChangeSource = 7;
        int ETDeviceMusicNext = 6;
        int ETDeviceMusicPrev = 5;
        int ETDeviceMusicVolUp = 3;
        int ETDeviceMusicVolDown = 4;
        int ETDeviceMusicPause = 2;
        int ETDeviceMusicPlay = 1;
        /**
         * MusicTurnOff is 0, the int default, so an action id left unset reads as this action, and
         * valueForDeviceAction gives false for it.
         */
        int ETDeviceMusicTurnOff = 0;
        /*Light Catagory*/
        int ETDeviceLightSetBrightness = 10;
        int ETDeviceLightTurnOff = 9;
        int ETDeviceLightTurnOn = 8;
        /*AC Catagory*/
        int ETDeviceACTurnOn = 59;
        int ETDeviceACTurnOff = 60;
        int ETDeviceACSetMode = 12;
        int ETDeviceACSetFanSpeed = 13;
        int ETDeviceACSetTemperature = 11;
        /*TV*/
        int ETDeviceTVTurnOn = 17;
        int ETDeviceTVTurnOff = 18;
        int ETDeviceTVSourceToggle = 19;
        int ETDeviceTVUp = 20;
        int ETDeviceTVDown = 21;
        int ETDeviceTVLeft = 22;
        int ETDeviceTVRight = 23;
        int ETDeviceTVOK = 24;
        int ETDeviceTVBack = 25;
        int ETDeviceTVNum0 = 26; //0~9
        int ETDeviceTVNum1 = 27;
        int ETDeviceTVNum2 = 28;
        int ETDeviceTVNum3 = 29;
        int ETDeviceTVNum4 = 30;
        int ETDeviceTVNum5 = 31;
        int ETDeviceTVNum6 = 32;
        int ETDeviceTVNum7 = 33;
        int ETDeviceTVNum8 = 34;
        int ETDeviceTVNum9 = 35;
        /**
         * The channel and volume ids 53 to 56 sit apart from the other TV ids 17 to 35, and their
         * roles don't follow id order: ChannelUp 56 maps to role 48, and VolUp 53 maps to role 46.
         */
        int ETDeviceTVChannelUp = 56;
        int ETDeviceTVChannelDown = 55;
        int ETDeviceTVVolUp = 53;
        int ETDeviceTVVolDown = 54;
        /*Floor Heat*/
        int ETDeviceFloorHeatSetTemperature = 14;
        int ETDeviceFloorHeatTurnOff = 16;
        int ETDeviceFloorHeatTurnOn = 15;
        /*Shade*/
        int ETDeviceShadeOpen = 39;
        int ETDeviceShadeStop = 40;
        int ETDeviceShadeClose = 41;
        /*Curtain*/
        int ETDeviceCurtainOpen = 36;
        int ETDeviceCurtainStop = 37;
        int ETDeviceCurtainClose = 38;
        /*Automation*/
        int ETDeviceAutomationEdit = 51;
        /*Scene*/
        int ETDeviceSceneNew = 48;
        int ETDeviceSceneDelete = 50;
        int ETDeviceSceneEdit = 49;
        int ETDeviceSceneOn = 47;
        /*FanAction*/
        int ETDeviceFanTurnOn = 70;
        int ETDeviceFanTurnOff = 71;
        /*FreshAir*/
        int ETDeviceFreshAirSetMode = 72;
        int ETDeviceFreshAirSetSpeed = 73;
        int ETDeviceFreshAirSetHumidification = 74;
        int ETDeviceFreshAirSetDehumidification = 75;
    }

    /**
     * KNX输出状态
     */
    public interface GWStates {
        /**
         * State ids share the numeric range with GWActions. Here 70 and 71 are the room
         * temperature and floor heat room temperature states, but in GWActions they are fan on and
         * fan off, so an int has to be read against the right table. ETDeviceUNKNOWN equals the 0
         * that stateForRoleId returns for unknown roles.
         */
        int ETDeviceUNKNOWN = 0;
        /*Light*/
        int ETDeviceLightStateOnOff = 58;
        int ETDeviceLightStateBrightness = 68;
        /* AC*/
        int ETDeviceACStateOnOff = 62;
        int ETDeviceACStateRoomTemperature = 66;
        int ETDeviceACStateTemperatureSetted = 63;
        int ETDeviceACStateFanSpeed = 64;
        int ETDeviceACStateMode = 65;
        /*FloorHeat*/
        int ETDeviceFloorHeatStateOnOff = 69;
        int ETDeviceFloorHeatStateTemperature = 61;
        int ETDeviceFloorHeatStateRoomTemperature = 71;
        /*Room State*/
        int ETDeviceRoomStateTemperature = 70;
        /*Fan*/
        int ETDeviceFanStateOnOff = 67;
        /*Fresh Air*/
        int ETDeviceFreshAirStateMode = 76;
        int ETDeviceFreshAirStateHumidification = 78;
        int ETDeviceFreshAirStateSpeed = 77;
        int ETDeviceFreshAirStateDehumidification = 79;
        /*AirQualitySensor*/
        int ETDeviceAirQualitySensorStateTemperature = 80;
        int ETDeviceAirQualitySensorStateHumidity = 81;
        int ETDeviceAirQualitySensorStateCarbonDioxide = 82;
        int ETDeviceAirQualitySensorStatePM25 = 83;
    }

    /**
     * dptForRoleId returns one of these constants, with KnxDptBoolean as its fallback for any
     * unlisted role.
     */
    public interface KnxDptType {
        int KnxDptBoolean = 1;
        int KnxDptUnsignedValue1Byte = 5;
        int KnxDptCharacterSet = 4;
        int KnxDptUnsignedValue2Bytes = 7;
        int KnxDptTemperature = 9;
        int KnxDptScene = 17;
    }
}
