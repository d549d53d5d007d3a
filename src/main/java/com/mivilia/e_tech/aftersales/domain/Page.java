package com.mivilia.e_tech.aftersales.domain;

/** One page of a store list (articles, videos, banners) with the list's total. */
public class Page<T> {
    T[] data;
    Meta meta;

    public T[] getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        int total;

        public int getTotal() {
            return total;
        }
    }
}
