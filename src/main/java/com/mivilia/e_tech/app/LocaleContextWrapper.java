package com.mivilia.e_tech.app;

import java.util.Locale;

/**
 * The Locale of one of the app's language names ("en", "zh_CN", "zh_TW").
 */
public class LocaleContextWrapper {

    public static Locale getLocale(String language) {
        if ("zh_CN".equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if ("zh_TW".equals(language)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        return Locale.ENGLISH;
    }
}
