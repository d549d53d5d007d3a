/*
 * A read-only store video record: getters expose id, status, title and the url that is played, and
 * there are no setters.
 */
package com.mivilia.e_tech.aftersales.domain;

/** A store video; status 0 = withdrawn. */
public class Video {
    String url;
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

    public String getUrl() {
        return url;
    }
}
