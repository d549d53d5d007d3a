package com.mivilia.e_tech.aftersales.domain;

/**
 * The user's store account: name, membership tier and gift cards.
 */
public class User {
    String username;
    UserVip userVip;
    GiftCard[] userGiftCards;

    public String getUsername() {
        return username;
    }

    public UserVip getUserVip() {
        return userVip;
    }

    public GiftCard[] getUserGiftCards() {
        return userGiftCards;
    }

    /** The membership tier, e.g. "silver". */
    public static class UserVip {
        String vipGrade;
        String birthday;

        public String getVipGrade() {
            return vipGrade;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
