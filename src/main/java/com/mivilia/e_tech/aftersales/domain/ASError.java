package com.mivilia.e_tech.aftersales.domain;

/** The body of a 422 answer of the store API, e.g. {"code":40406,"message":"out of stock"}. */
public class ASError {
    int code;
    String message;

    public int getCode() {
        return code;
    }
}
