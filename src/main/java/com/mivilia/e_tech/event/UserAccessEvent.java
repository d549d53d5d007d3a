/*
 * Event object carrying a single role string, fixed at construction.
 */
package com.mivilia.e_tech.event;

public class UserAccessEvent {

    private String role;

    public UserAccessEvent(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

}
