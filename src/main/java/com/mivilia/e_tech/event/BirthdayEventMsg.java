package com.mivilia.e_tech.event;

/**
 * The user's birthday was set in the store.
 */
public class BirthdayEventMsg {
}
