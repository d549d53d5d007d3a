package com.mivilia.e_tech.aftersales.domain;

/** A store magazine article; status 0 = withdrawn. */
public class Article {
    long id;
    int status;
    String title;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
