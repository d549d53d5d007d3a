/*
 * Maps automation device kinds to their selected and unselected icon resources, and turns incoming
 * type strings into these kinds, falling back to a generic kind.
 */
package com.mivilia.e_tech.app;

import com.mivilia.e_tech.R;

public enum AutomationType {
    AC(R.mipmap.auto_ac_selected, R.mipmap.auto_ac_unselected),
    EXHAUST_FAN(R.mipmap.auto_exhaust_fan_selected, R.mipmap.auto_exhaust_fan_unselected),
    FLOOR_HEAT(R.mipmap.auto_floor_heat_selected, R.mipmap.auto_floor_heat_unselected),
    CURTAIN(R.mipmap.auto_curtain_selected, R.mipmap.auto_curtain_unselected),
    BLIND(R.mipmap.auto_blind_selected, R.mipmap.auto_blind_unselected),
    SHADE(R.mipmap.auto_shade_selected, R.mipmap.auto_shade_unselected),
    LIGHT(R.mipmap.auto_light_selected, R.mipmap.auto_light_unselected),
    FRESH_AIR(R.mipmap.auto_fresh_air_selected, R.mipmap.auto_fresh_air_unselected),
    GENERAL_SW(R.mipmap.auto_general_switch_selected, R.mipmap.auto_general_switch_unselected),
    /**
     * Fallback for unrecognized type strings; its icon ids are 0, meaning no icon resource.
     */
    COMMON(0, 0);

    private final int typeIconSelected;
    private final int typeIconUnselected;

    AutomationType(int typeIconSelected, int typeIconUnselected) {
        this.typeIconSelected = typeIconSelected;
        this.typeIconUnselected = typeIconUnselected;
    }

    public int getTypeIconUnselected() {
        return typeIconUnselected;
    }

    public int getTypeIconSelected() {
        return typeIconSelected;
    }

    /**
     * Matching is exact and case-sensitive, so "AC" or "exhaustFan" give COMMON. Note that "fan"
     * maps to EXHAUST_FAN and "generalSwitch" to GENERAL_SW. A null value throws
     * NullPointerException from equals.
     */
    public static AutomationType getEnum(String value) {
        if(value.equals("ac")) {
            return AC;
        } else if(value.equals("fan")) {
            return EXHAUST_FAN;
        } else if(value.equals("floorHeat")) {
            return FLOOR_HEAT;
        } else if(value.equals("curtain")) {
            return CURTAIN;
        } else if(value.equals("blind")) {
            return BLIND;
        } else if(value.equals("light")) {
            return LIGHT;
        } else if(value.equals("freshAir")) {
            return FRESH_AIR;
        } else if(value.equals("shade")) {
            return SHADE;
        } else if(value.equals("generalSwitch")) {
            return GENERAL_SW;
        } else {
            return COMMON;
        }
    }

}
