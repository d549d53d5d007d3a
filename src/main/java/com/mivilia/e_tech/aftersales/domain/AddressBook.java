package com.mivilia.e_tech.aftersales.domain;

/** A delivery address of the store user. */
public class AddressBook {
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
}
