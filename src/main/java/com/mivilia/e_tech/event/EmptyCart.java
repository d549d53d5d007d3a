package com.mivilia.e_tech.event;

/**
 * Asks the store to go back to its shop tab.
 */
public class EmptyCart {
}
