package com.mivilia.e_tech.event;

/**
 * Asks the store to show its categories and brands tab.
 */
public class CategoriesBrandsEvent {
}
