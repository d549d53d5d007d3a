package com.mivilia.e_tech.aftersales.domain;

import com.mivilia.e_tech.core.domain.Sortable;

/** A broadcast to all users; type "store" or "about" points at a brand. */
public class ETBroadcast extends Sortable {
    String text;
    String type;
    long brandId;

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public long getBrandId() {
        return brandId;
    }
}
