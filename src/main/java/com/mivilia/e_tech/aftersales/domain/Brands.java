package com.mivilia.e_tech.aftersales.domain;

/**
 * The brands of the store.
 */
public class Brands {

    /** A brand as lists show it. */
    public static class BrandBrief {
        long id;
        String name;
        String coverImage;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoverImage() {
            return coverImage;
        }
    }
}
