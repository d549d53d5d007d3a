package com.mivilia.e_tech.core.domain;

/**
 * A kind of onsite service the house can request, named in Chinese and English.
 */
public class OnsiteServiceType {
    long id;
    String name_zh_CN;
    String name_en_US;

    public long getId() {
        return id;
    }

    public String getName(String lang) {
        return "zh".equals(lang) ? name_zh_CN : name_en_US;
    }
}
