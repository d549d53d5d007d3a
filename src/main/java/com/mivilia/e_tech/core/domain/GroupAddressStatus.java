/*
 * Holds one group address reading: a DPT code, the value converted according to that DPT, the
 * owning device id and its GAddr. Each setValue call parses the string immediately through
 * convertValueByDpt, using whatever dpt is set at that moment. dpt must therefore be set before
 * the value; the four-argument constructor follows that order. A later setDpt does not reconvert
 * the stored value.
 */
package com.mivilia.e_tech.core.domain;

import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWDigitalTrans;

public class GroupAddressStatus {

    // dpt
    private int dpt;
    // 实际的值
    private Object value;
    // model
    private GAddr groupAddressModel;
    private long deviceId;

    public GroupAddressStatus() {
    }

    public GroupAddressStatus(int dpt, String value, long deviceId, GAddr gAddrModel) {
        this.setDpt(dpt);
        this.setValue(value);
        this.setDeviceId(deviceId);
        this.setGroupAddressModel(gAddrModel);

    }
    public int getDpt() {
        return dpt;
    }

    public void setDpt(int dpt) {
        this.dpt = dpt;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Same as setValue(value, false): the non-typed parse.
     */
    public void setValue(String value) {
        this.setValue(value, false);
    }

    public void setValue(String value, boolean typed){
        this.value = this.convertValueByDpt(value, typed);
    }

    public GAddr getGroupAddressModel() {
        return groupAddressModel;
    }

    public void setGroupAddressModel(GAddr groupAddressModel) {
        this.groupAddressModel = groupAddressModel;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    private Object convertValueByDpt(String value, boolean typed){
        Object result = null;
        // Null, empty or the literal text "null" becomes "0" when typed and "00" otherwise, so the
        // switch never sees null. For a boolean DPT, this yields false in both modes.
        if (value == null || value.isEmpty() || value.equals("null")) {
            if (typed)
                value = "0";
            else
                value = "00";
        }
        switch (this.dpt) {
            case GWActionAndStates.KnxDptType.KnxDptBoolean:
                if (typed) {
                    // Typed booleans are true only for exactly "1"; "0", "01" and "true" all give
                    // false.
                    result = value.equals("1");
                } else {
                    // Non-typed booleans are false only for exactly "00"; "01" and also "0" give
                    // true.
                    result = !(value.equals("00"));
                }
                break;
            case GWActionAndStates.KnxDptType.KnxDptCharacterSet:
                // Character-set values ignore typed and always go through hexStringToAlgorism.
                result = (int) GWDigitalTrans.hexStringToAlgorism(value);
                break;
            case GWActionAndStates.KnxDptType.KnxDptUnsignedValue1Byte:
                if (typed){
                    // Integer.valueOf parses decimal only and throws NumberFormatException for
                    // text such as "1A". This case has no fallback.
                    result = Integer.valueOf(value);
                } else {
                    result = (int) GWDigitalTrans.hexStringToAlgorism(value);
                }
                break;
            case GWActionAndStates.KnxDptType.KnxDptUnsignedValue2Bytes:
                if (typed) {
                    Integer r = 0;
                    try {
                        // Typed two-byte values try decimal first and fall back to
                        // hexStringToAlgorism on NumberFormatException. So "300" becomes 300,
                        // while "1F4" goes to the fallback.
                        r = Integer.valueOf(value);
                    } catch (NumberFormatException e) {
                        r = (int)GWDigitalTrans.hexStringToAlgorism(value);
                    }
                    result = r;
                } else {
                    result = (int) GWDigitalTrans.hexStringToAlgorism(value);
                }
                break;
            case GWActionAndStates.KnxDptType.KnxDptTemperature:
                if (typed) {
                    // Double.valueOf throws NumberFormatException on non-numeric text such as
                    // "abc".
                    result = Double.valueOf(value);
                } else {
                    result = GWDigitalTrans.getTemperatureFromString(value);
                }
                break;
        }
        // A dpt that matches none of the cases leaves result null, so getValue can return null
        // even after setValue.
        return result;
    }
}
