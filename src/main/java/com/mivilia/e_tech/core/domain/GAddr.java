/*
 * A mutable holder for one group address entry: its id, a role id, a role token, the address
 * string and a device type id, with a shallow clone.
 */
package com.mivilia.e_tech.core.domain;

public class GAddr implements Cloneable {

    /**
     * id
     */
    long gAddrId;
    /**
     * 在gAddr中的角色Id
     */
    int gAddrRoleId;
    /**
     * 角色标识
     */
    String gAddrRoleToken;
/**
     * 组地址
     */
    String gAddr;
    int deviceTypeId;

    public GAddr() {
    }

    public long getgAddrId() {
        return gAddrId;
    }

    public void setgAddrId(long gAddrId) {
        this.gAddrId = gAddrId;
    }

    public int getgAddrRoleId() {
        return gAddrRoleId;
    }

     public void setgAddrRoleId(int gAddrRoleId) {
        this.gAddrRoleId = gAddrRoleId;
    }

    public String getgAddrRoleToken() {
        return gAddrRoleToken;
    }

    public void setgAddrRoleToken(String gAddrRoleToken) {
        this.gAddrRoleToken = gAddrRoleToken;
    }

    public String getgAddr() {
        return gAddr;
    }

    public void setgAddr(String gAddr) {
        this.gAddr = gAddr;
    }


    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }


    @Override
    public GAddr clone(){
        GAddr groupAddressModel;
        try {
            // super.clone copies every field as is, so the copy shares the same String instances.
            // Strings are immutable, so setting the copy's fields never changes the original.
            groupAddressModel = (GAddr) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // GAddr implements Cloneable, so super.clone does not throw here. If it ever did, the
            // caller would receive null rather than an exception.
            groupAddressModel = null;
        }
        return groupAddressModel;
    }

}
