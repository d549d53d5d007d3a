package com.mivilia.e_tech.aftersales.domain;

/**
 * A category of brands, goods, articles or videos in the store.
 */
public class Category {
    long id;
    String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
