/*
 * Holds where an order goes: an address book id plus the receiver's name, phone and address. The
 * class only has setters, so its values are filled in here and never read back by this class.
 */
package com.mivilia.e_tech.aftersales.domain;

/**
 * Where an order is delivered.
 */
public class DeliverInfo {
    long addressBookId;
    String deliverName;
    String deliverPhoneNum;
    String deliverAddress;

    public void setAddressBookId(long addressBookId) {
        this.addressBookId = addressBookId;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public void setDeliverPhoneNum(String deliverPhoneNum) {
        this.deliverPhoneNum = deliverPhoneNum;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }
}
