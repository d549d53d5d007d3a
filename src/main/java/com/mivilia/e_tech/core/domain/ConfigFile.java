package com.mivilia.e_tech.core.domain;

import java.util.Date;

/**
 * A configuration file of a house as the cloud lists it; filePath names the file to download and
 * also serves as its version.
 */
public class ConfigFile {
    long id;
    long houseId;
    String filePath;
    Date lastUpdated;

    public long getId() {
        return id;
    }

    public long getHouseId() {
        return houseId;
    }

    public String getFilePath() {
        return filePath;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }
}
