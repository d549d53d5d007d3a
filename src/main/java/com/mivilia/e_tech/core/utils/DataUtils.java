/*
 * Resolves a device's group addresses through the role ids that GWActionAndStates assigns per
 * device type. The three find...By... lookups turn an action id, a state id or an on/off flag into
 * a role id and return the address string of the first GAddr with that role. The
 * findStatusGAddrIds variants collect the ids of every address that counts as a state address. The
 * status finders build GroupAddressStatus records for a given address string, and on each match
 * they write the device type id into the shared GAddr.
 */
package com.mivilia.e_tech.core.utils;

import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GAddr;
import com.mivilia.e_tech.core.domain.GroupAddressStatus;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * 找出与当前动作相关的组地址
     * @param device    设备
     * @param gwActionId    "设备动作"的id
     * @return  符合条件的组地址
     */
    public static String findGroupAddressByAction(Device device, int gwActionId){
        if(device == null){
            return null;
        }
        // The role comes from the device type together with the action id. If several addresses
        // share that role, the first one in getgAddrs() wins. If none matches, the result is null,
        // the same as for a null device.
        int roleId = GWActionAndStates.getRoleId(device.getDeviceInfo().getDeviceTypeId(), gwActionId);
        for(GAddr ga : device.getgAddrs()){
            if(ga.getgAddrRoleId() == roleId){
                return ga.getgAddr();
            }
        }
        return null;
    }

    /**
     * 找出与当前状态相关的组地址
     * @param device    设备
     * @param gwStateId    "设备状态"的id
     * @return  符合条件的组地址
     */
    public static String findGroupAddressByState(Device device, int gwStateId){
        if(device == null){
            return null;
        }
        // Same as the action lookup, except that the role comes from getStateRoleId, so an action
        // id and a state id with the same number can select different addresses.
        int roleId = GWActionAndStates.getStateRoleId(device.getDeviceInfo().getDeviceTypeId(), gwStateId);
        for(GAddr ga : device.getgAddrs()){
            if(ga.getgAddrRoleId() == roleId){
                return ga.getgAddr();
            }
        }
        return null;
    }

    /**
     * 找出与开关相关的组地址
     * @param device    设备
     * @param on    开或关
     * @return  符合条件的组地址
     */
    public static String findGroupAddressOnOff(Device device, boolean on){
        if(device == null){
            return null;
        }
        // The on/off overload of getRoleId maps true and false to separate roles, so each value
        // can select a different address.
        int roleId = GWActionAndStates.getRoleId(device.getDeviceInfo().getDeviceTypeId(), on);
        for(GAddr ga : device.getgAddrs()){
            if(ga.getgAddrRoleId() == roleId){
                return ga.getgAddr();
            }
        }
        return null;
    }

    /**
     * 获取状态组地址IDs
     * @param devices 设备集合
     */
    public static long[] findStatusGAddrIds(Device[] devices) {
        // Only the device itself is null-checked here: a null devices array makes the for-each
        // throw. The type id comes from getDeviceType().getId(), whereas the status finders below
        // read getDeviceInfo().getDeviceTypeId().
        ArrayList<Long> list = new ArrayList<>();
        for (Device device : devices) {
            for (GAddr gAddr : device.getgAddrs()) {
                if (GWActionAndStates.isStateGroupAddr(device.getDeviceType().getId(),gAddr.getgAddrRoleId())) {
                    list.add(gAddr.getgAddrId());
                }
            }
        }
        // Unboxes the collected ids into a long[] in device order and then address order. When
        // nothing matches, the result is an empty array, never null.
        if (list.size() > 0) {
            long[] ret = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ret[i] = list.get(i);
            }
            return ret;
        }
        return new long[0];
    }

    /**
     * 获取状态组地址IDs
     * 排除空调
     */
    public static long[] findStatusGAddrIdsExcludeAC(Device[] devices) {
        ArrayList<Long> list = new ArrayList<>();
        for (Device device : devices) {

            // Every device whose type is AC is skipped as a whole, so none of its addresses reach
            // the result, state addresses included.
            if (device.getDeviceType() == Enums.DeviceType.AC) {
                continue;
            }
            for (GAddr gAddr : device.getgAddrs()) {
                if (GWActionAndStates.isStateGroupAddr(device.getDeviceType().getId(),gAddr.getgAddrRoleId())) {
                    list.add(gAddr.getgAddrId());
                }
            }
        }
        if (list.size() > 0) {
            long[] ret = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ret[i] = list.get(i);
            }
            return ret;
        }
        return new long[0];
    }

    public static long[] findStatusGAddrIds(Device device) {
        ArrayList<Long> list = new ArrayList<>();
        // The single-device form of findStatusGAddrIds(Device[]). It uses the same state-role test
        // and also returns an empty array when no address matches.
        for (GAddr gAddr : device.getgAddrs()) {
            if (GWActionAndStates.isStateGroupAddr(device.getDeviceType().getId(),gAddr.getgAddrRoleId())) {
                list.add(gAddr.getgAddrId());
            }
        }
        if (list.size() > 0) {
            long[] ret = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ret[i] = list.get(i);
            }
            return ret;
        }
        return new long[0];
    }

    public static GroupAddressStatus findStatusByDeviceGroupAddress(Device[] devices, String groupAddress) {
        for (Device device : devices) {
            for (GAddr gAddr : device.getgAddrs()) {
                // An address qualifies only if its string equals groupAddress and its role is a
                // state role for the device's type. The first match over all devices is returned,
                // and null if there is none.
                if (gAddr.getgAddr().equals(groupAddress) && GWActionAndStates.isStateGroupAddr(device.getDeviceInfo().getDeviceTypeId(), gAddr.getgAddrRoleId())) {
                    // This changes the GAddr held by the device, so later readers of that address
                    // object see the type id too.
                    gAddr.setDeviceTypeId(device.getDeviceInfo().getDeviceTypeId());
                    GroupAddressStatus val = new GroupAddressStatus();
                    val.setGroupAddressModel(gAddr);
                    // The data point type depends only on the address's role id, not on the
                    // device.
                    val.setDpt(GWActionAndStates.dptForRoleId(gAddr.getgAddrRoleId()));
                    val.setDeviceId(device.getDeviceInfo().getDeviceId());
                    return val;
                }
            }
        }
        return null;
    }
    /**
     * Unlike findStatusByDeviceGroupAddress, this collects every match across all devices, so one
     * address string shared by several devices gives one record per device. The result is an empty
     * list, not null, when nothing matches.
     */
    public static List<GroupAddressStatus> findStatusListByDeviceGroupAddress(Device[] devices, String groupAddress) {
        List<GroupAddressStatus> groupAddressStatusList = new ArrayList<>();
        for (Device device : devices) {
            for (GAddr gAddr : device.getgAddrs()) {
                if (gAddr.getgAddr().equals(groupAddress) && GWActionAndStates.isStateGroupAddr(device.getDeviceInfo().getDeviceTypeId(), gAddr.getgAddrRoleId())) {
                    gAddr.setDeviceTypeId(device.getDeviceInfo().getDeviceTypeId());
                    GroupAddressStatus val = new GroupAddressStatus();
                    val.setGroupAddressModel(gAddr);
                    val.setDpt(GWActionAndStates.dptForRoleId(gAddr.getgAddrRoleId()));
                    val.setDeviceId(device.getDeviceInfo().getDeviceId());
                    groupAddressStatusList.add(val);
                }
            }
        }
        return groupAddressStatusList;

    }


    /**
     * The single-device form of the list lookup. It keeps every matching address of that device,
     * with the same side effect on each GAddr.
     */
    public static List<GroupAddressStatus> findStatusListByDeviceGroupAddress(Device device, String groupAddress) {
        List<GroupAddressStatus> groupAddressStatusList = new ArrayList<>();
        for (GAddr gAddr : device.getgAddrs()) {
            if (gAddr.getgAddr().equals(groupAddress) && GWActionAndStates.isStateGroupAddr(device.getDeviceInfo().getDeviceTypeId(), gAddr.getgAddrRoleId())) {
                gAddr.setDeviceTypeId(device.getDeviceInfo().getDeviceTypeId());
                GroupAddressStatus val = new GroupAddressStatus();
                val.setGroupAddressModel(gAddr);
                val.setDpt(GWActionAndStates.dptForRoleId(gAddr.getgAddrRoleId()));
                val.setDeviceId(device.getDeviceInfo().getDeviceId());
                groupAddressStatusList.add(val);
            }
        }
        return groupAddressStatusList;

    }
}
