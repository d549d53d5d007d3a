/*
 * Holds one article parsed by Gson from the store API, with getters only; getStatus gives the raw
 * status code, and brandId ties the article to a brand.
 */
package com.mivilia.e_tech.aftersales.domain;

/** A store magazine article; status 0 = withdrawn. */
public class Article {
    long brandId;
    String content;
    String summary;
    long id;
    int status;
    String title;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public long getBrandId() {
        return brandId;
    }
}
