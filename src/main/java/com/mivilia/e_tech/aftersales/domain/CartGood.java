package com.mivilia.e_tech.aftersales.domain;

/** A good in a cart item, with how many of it. */
public class CartGood {
    long goodId;
    String name;
    float price;
    int count;

    public int getCount() {
        return count;
    }

    public long getGoodId() {
        return goodId;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }
}
