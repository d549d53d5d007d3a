package com.mivilia.e_tech.aftersales.domain;

import com.mivilia.e_tech.core.domain.Sortable;

/** A store notification to the user (type 1: a brand's after-sales service or order). */
public class Notification extends Sortable {
    int typeId;
    long brandId;
    String brandName;
    String title;
    String content;
    long serviceId;
    long subOrderId;
    boolean isNew;

    public int getTypeId() {
        return typeId;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getSubOrderId() {
        return subOrderId;
    }

    public boolean isNew() {
        return isNew;
    }

    /** Marks it read here; the server is told by ASApi.readNotification. */
    public void read() {
        isNew = false;
    }
}
