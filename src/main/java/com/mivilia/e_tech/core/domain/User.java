package com.mivilia.e_tech.core.domain;

import java.util.Date;

/**
 * A user of a house with the rooms and cameras the user may use (comma separated ids, "0" for
 * all); a guest's access ends at timeoutAt.
 */
public class User {
    long userId;
    String username;
    String phoneNumber;
    String role;
    String allowedRooms;
    String allowedCameras;
    Date timeoutAt;
    /** Login answers only: the session's access token, the name shown, and when the account was made. */
    String id;
    String displayName;
    Date userCreated;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Date getUserCreated() {
        return userCreated;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAllowedRooms() {
        return allowedRooms;
    }

    public String getAllowedCameras() {
        return allowedCameras;
    }

    public Date getTimeoutAt() {
        return timeoutAt;
    }

    public void setTimeoutAt(Date timeoutAt) {
        this.timeoutAt = timeoutAt;
    }

    /**
     * The roles as the server names them ("owner", "member", "guest").
     */
    public enum Role {
        OWNER, MEMBER, GUEST;

        @Override
        public String toString() {
            return name().toLowerCase();
        }

        /** The role named by text, ignoring case; null for null or an unknown name. */
        public static Role fromString(String text) {
            for (Role role : values()) {
                if (role.toString().equalsIgnoreCase(text)) {
                    return role;
                }
            }
            return null;
        }
    }
}
