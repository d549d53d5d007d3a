package com.mivilia.e_tech.core.domain;

/**
 * The account the app logs in to a house's gateway with.
 */
public class GWAccount {
    String username;
    String password;

    public GWAccount(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
