/*
 * Holds a credential set (key id, key secret, security token and expiry) plus a status code, and
 * tells the caller when to fetch a new one.
 */
package com.mivilia.e_tech.core.domain;

import java.util.Date;

public class OssToken {

    int status;
    String AccessKeySecret;
    String AccessKeyId;
    String SecurityToken;
    Date Expiration;

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public Date getExpiration() {
        return Expiration;
    }

    public void setExpiration(Date expiration) {
        Expiration = expiration;
    }

    /**
     * Returns true once the token has expired or will expire within the next three minutes (180000
     * ms), so renewal happens ahead of expiry. For example, expiring 2 minutes from now gives
     * true, and 5 minutes gives false. Expiration must be set before calling.
     */
    public boolean shouldUpdate() {
        Date now = new Date();
        if(this.Expiration.before(now)) {
            return true;
        }
        Date nowPlus3Minutes = new Date(now.getTime() + 180000);
        if(this.Expiration.before(nowPlus3Minutes)) {
            return true;
        }
        return false;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
