/*
 * A read-only product record with no setters or constructor: getters expose id, brand, name, float
 * price, stock count and status.
 */
package com.mivilia.e_tech.aftersales.domain;

/** A store product; status 0 = no longer sold. */
public class Good {
    long id;
    long brandId;
    String name;
    float price;
    int stock;
    int status;

    public long getBrandId() {
        return brandId;
    }

    public int getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }
}
