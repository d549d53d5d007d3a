/*
 * A mutable bean for an order's invoice request: ten strings with matching getters and setters and
 * no checks, so any field stays null until it is set. The fields form three groups. The first is
 * the receipt type plus the buyer's designation and tax id. The second is the registered address,
 * phone, bank name and bank account. The third is a separate delivery name, phone and address for
 * where the receipt itself is sent.
 */
package com.mivilia.e_tech.aftersales.domain;

/**
 * The receipt (invoice) an order asks for: its type, the buyer's tax details and where it goes.
 */
public class ReceiptInfo {
    /**
     * Free-form text; nothing in this class limits which receipt types are accepted.
     */
    String type;
    String designation;
    String taxId;
    String registerAddress;
    String registerPhoneNum;
    String bankName;
    String bankAccount;
    /**
     * These three delivery fields are separate from DeliverInfo; nothing here copies values
     * between the two classes.
     */
    String deliverName;
    String deliverPhoneNum;
    String deliverAddress;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getRegisterPhoneNum() {
        return registerPhoneNum;
    }

    public void setRegisterPhoneNum(String registerPhoneNum) {
        this.registerPhoneNum = registerPhoneNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }

    public String getDeliverPhoneNum() {
        return deliverPhoneNum;
    }

    public void setDeliverPhoneNum(String deliverPhoneNum) {
        this.deliverPhoneNum = deliverPhoneNum;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }
}
