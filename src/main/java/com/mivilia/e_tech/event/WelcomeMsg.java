package com.mivilia.e_tech.event;

/**
 * The store's welcome was shown once more.
 */
public class WelcomeMsg {
}
