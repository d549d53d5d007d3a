package com.mivilia.e_tech.core.domain;

/**
 * The camera cloud settings of a house.
 */
public class CameraConfig {
    String appKey;

    public String getAppKey() {
        return appKey;
    }
}
