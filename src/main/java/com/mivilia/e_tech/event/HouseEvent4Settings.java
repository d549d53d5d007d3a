/*
 * Event message holding one House from the core domain package, set in the constructor and
 * returned as is by getHouse.
 */
package com.mivilia.e_tech.event;

import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.event.BaseMsg;

/**
 * 发送给设置的house对象
 */
public class HouseEvent4Settings extends BaseMsg{
    private House house;
    public HouseEvent4Settings(House house){
        this.house = house;
    }
    public House getHouse(){
        return house;
    }
}
