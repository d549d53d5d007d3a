package com.mivilia.e_tech.aftersales.domain;

/** A promotion banner: its image and what a tap opens (entity "article", "good" or "video" with its id). */
public class Banner {
    String image;
    String redirectEntity;
    long redirectId;
    long brandId;

    public String getImage() {
        return image;
    }

    public String getRedirectEntity() {
        return redirectEntity;
    }

    public long getRedirectId() {
        return redirectId;
    }

    public long getBrandId() {
        return brandId;
    }
}
