/*
 * Event message carrying one role string, set at construction and returned unchanged by getRole.
 */
package com.mivilia.e_tech.EventMsg;

/**
 * 用户角色信号
 */
public class UserAccessEvent {
    private String role;

    public UserAccessEvent(String role){
        this.role = role;
    }

    public String getRole(){
        return role;
    }
}
