/*
 * Event message carrying one username string, fixed at construction and returned unchanged by
 * getUsername.
 */
package com.mivilia.e_tech.EventMsg;

/**
 * 当前登录用户名
 */
public class UsernameEventMsg {
    private String username;

    public UsernameEventMsg(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
