/*
 * Holds one parsed gateway reply: the operation code, the group address (set by the parser only
 * for codes 9 and 12, otherwise null) and the remaining hex text as the value.
 */
package com.mivilia.e_tech.core.gateway;

public class GWReceiverData {
    private int readTag;
    private String groupAddr;
    private String value;

    public int getReadTag() {
        return readTag;
    }

    public void setReadTag(int readTag) {
        this.readTag = readTag;
    }

    public String getGroupAddr() {
        return groupAddr;
    }

    public void setGroupAddr(String groupAddr) {
        this.groupAddr = groupAddr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints as "address: code: value", with "null" for a missing address.
        return groupAddr + ": " + readTag + ": " + value;
    }
}
