/*
 * Holds one delivery address parsed by Gson from the store API and read only through getters;
 * fullAddress is a field of its own next to area and address.
 */
package com.mivilia.e_tech.aftersales.domain;

/** A delivery address of the store user. */
public class AddressBook {
    boolean isDefault;
    String address;
    String area;
    long id;
    String userName;
    String phoneNum;
    String fullAddress;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
