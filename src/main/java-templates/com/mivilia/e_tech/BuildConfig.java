package com.mivilia.e_tech;

/** Build settings; written by the build from pom.xml's properties. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.mivilia.e_tech";
    public static final String VERSION_NAME = "${project.version}";
    public static final int ETECH_BRAND_ID = ${etech.brand.id};
    /** Base URL of the home cloud API (core.api.ETApi). */
    public static final String ETECH_API_URL = "${etech.api.url}";
    /** Base URL of the store and notifications API (aftersales.api.ASApi). */
    public static final String AFTERSALES_API_URL = "${aftersales.api.url}";
    /** Where the gateway discovery broadcast goes; empty: the address the code computes. */
    public static final String GATEWAY_BROADCAST_ADDRESS = "${gateway.broadcast.address}";
}
