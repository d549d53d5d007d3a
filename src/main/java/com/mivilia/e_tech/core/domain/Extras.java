/*
 * Holds a type, a web URL and a house id, where the house id may be set under either of two field
 * names.
 */
package com.mivilia.e_tech.core.domain;

public class Extras {
    private String type;
    private Long houseId;
    private Long house_id;
    private String webUrl;

    public String getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public long getHouseId() {
        // houseId takes precedence when both are set; if neither is set, the result is 0.
        if(houseId != null){
            return houseId;
        }else if(house_id !=null){
            return house_id;
        }else {
            return 0;
        }
    }

}
