package com.mivilia.e_tech.aftersales.domain;

/**
 * A gift card of the user, worth price.
 */
public class GiftCard {
    long id;
    double price;

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }
}
