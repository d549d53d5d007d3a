package com.mivilia.e_tech.event;

/**
 * Message asking the fresh-air control to close.
 */

public class FreshAirClose {

}
