package com.mivilia.e_tech.aftersales.domain;

/**
 * The contact the user last gave for a service message.
 */
public class Contact {
    String name;
    String phone;
    String address;
}
