package com.mivilia.e_tech.core.domain;

import java.util.Date;

/**
 * A service order of the house; orderDetail lists its items separated by commas.
 */
public class Order {
    String orderDetail;
    Date lastUpdated;

    public String getOrderDetail() {
        return orderDetail;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }
}
