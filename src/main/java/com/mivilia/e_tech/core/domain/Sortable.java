package com.mivilia.e_tech.core.domain;

/**
 * An item of the notifications list: its id, and its creation and update times as the server
 * gives them (ISO text, so that text order is time order).
 */
public class Sortable {
    protected Long id;
    protected String createdAt;
    protected String updatedAt;

    public Long getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
