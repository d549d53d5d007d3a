/*
 * Event message carrying only a house id, fixed at construction and read through getHouseId.
 */
package com.mivilia.e_tech.EventMsg;

/**
 * 为售后提供houseId
 */
public class HouseEvent4AS extends BaseMsg{
    private long houseId;
    public HouseEvent4AS(long houseId){
        this.houseId = houseId;
    }
    public long getHouseId(){
        return houseId;
    }
}
