package com.mivilia.e_tech.event;

/**
 * Asks the store to show its cart tab.
 */
public class GoCart {
}
