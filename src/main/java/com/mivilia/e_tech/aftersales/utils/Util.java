/*
 * Removes the query part of a URL: for "a/b?x=1" it returns "a/b". A null URL, or one without '?',
 * is returned unchanged.
 */
package com.mivilia.e_tech.aftersales.utils;

public class Util {

    /**
     * 返回不含参数部分的URL
     * @param url URL
     * @return  稳定的URL
     */
    public static String stableUrl(String url){
        if (url != null && url.contains("?")) {
            return url.substring(0, url.indexOf('?'));
        }
        return url;
    }
}
