/*
 * Merges related room types into shared groups for access settings. getGroupId gives the icon id
 * of one representative type per group. getGroupName gives a shared name for the merged bath, bed,
 * dressing and kitchen types, and the room's own name for the rest, formatted through one access
 * string.
 */
package com.mivilia.e_tech.utils;

import android.content.Context;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Room;

public class GroupUtils {

    /**
     * Every bath type maps to BATH_MASTER's icon id, every bed type to BED_MASTER's, every
     * dressing type to DRESSING_M's and every kitchen type to KITCHEN_CHINESE's. For example
     * BED_KIDS gives the BED_MASTER id.
     */
    public static int getGroupId(Room room){
        switch (room.getType()){
            case BATH_GUEST:
            case BATH_MASTER:
                return Enums.Room.BATH_MASTER.getIconId();
            case BED_MASTER:
            case BED_ELDERS:
            case BED_KIDS:
                return Enums.Room.BED_MASTER.getIconId();
            case DRESSING_F:
            case DRESSING_M:
                return Enums.Room.DRESSING_M.getIconId();
            case KITCHEN_CHINESE:
            case KITCHEN_WESTERN:
                return Enums.Room.KITCHEN_CHINESE.getIconId();
            default:
                break;

        }
        // Any type outside these four groups keeps its own icon id.
        return room.getType().getIconId();
    }

    /**
     * 获取群组名，浴室、卧室、衣帽间、厨房各合并为一个通用名称，英文时加复数"s"
     * @param context
     * @param room
     * @param lang
     * @return
     */
    public static String getGroupName(Context context, Room room,String lang){
        boolean isMergedGroup = false;
        // This localized name is used only when the type falls into none of the merged groups.
        String name = room.getName(lang);
        switch (room.getType()){
            case BATH_MASTER:
            case BATH_GUEST:
                isMergedGroup = true;
                name = context.getString(R.string.r_type_bath);
                break;
            case BED_MASTER:
            case BED_ELDERS:
            case BED_KIDS:
                isMergedGroup = true;
                name = context.getString(R.string.r_type_bed);
                break;
             case DRESSING_F:
            case DRESSING_M:
                isMergedGroup = true;
                name = context.getString(R.string.r_type_dressing);
                break;
                case KITCHEN_CHINESE:
            case KITCHEN_WESTERN:
                isMergedGroup = true;
                name = context.getString(R.string.r_type_kitchen);
                break;
        }

        // Only merged groups get an "s", and only when lang is exactly "en": BED_ELDERS gives the
        // bed string plus "s". The chosen name then fills the access_room format string.
        return context.getString(R.string.access_room, isMergedGroup ? lang.equals("en") ? name + "s" : name : name);
    }

}
