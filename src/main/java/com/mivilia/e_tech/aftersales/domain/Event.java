/*
 * A plain holder for a store event: title, summary and body text are read through getters, while
 * id has no getter here.
 */
package com.mivilia.e_tech.aftersales.domain;

/** A store event (activity) page. */
public class Event {
    String summary;
    long id;
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }
}
