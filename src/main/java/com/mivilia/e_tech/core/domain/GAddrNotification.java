package com.mivilia.e_tech.core.domain;

/**
 * A notification the house sends when a group address reaches a watched value, with its texts in
 * Chinese and English.
 */
public class GAddrNotification extends Sortable {
    String title_zh_CN;
    String title_en_US;
    String message_zh_CN;
    String message_en_US;

    public String getTitle(String lang) {
        return "zh".equals(lang) ? title_zh_CN : title_en_US;
    }

    public String getMessage(String lang) {
        return "zh".equals(lang) ? message_zh_CN : message_en_US;
    }
}
