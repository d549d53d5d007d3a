/*
 * Event object carrying only a house's numeric id, fixed at construction.
 */
package com.mivilia.e_tech.event;

public class HouseEvent4AS {

    private long houseId;

    public HouseEvent4AS(long houseId) {
        this.houseId = houseId;
    }

    public long getHouseId() {
        return houseId;
    }
}
