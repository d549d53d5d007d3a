package com.mivilia.e_tech.core.domain;

/**
 * A group address and the value the cloud last knows for it.
 */
public class GroupAddress {
    long id;
    String addr;
    String currentValue;

    public long getId() {
        return id;
    }

    public String getAddr() {
        return addr;
    }

    public String getCurrentValue() {
        return currentValue;
    }
}
