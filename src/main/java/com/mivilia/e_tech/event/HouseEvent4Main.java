/*
 * Event object wrapping a House instance, set once through the constructor and read back.
 */
package com.mivilia.e_tech.event;

import com.mivilia.e_tech.core.domain.House;

public class HouseEvent4Main {

    private House house;

    public HouseEvent4Main(House house) {
        this.house = house;
    }

    public House getHouse() {
        return house;
    }
}
