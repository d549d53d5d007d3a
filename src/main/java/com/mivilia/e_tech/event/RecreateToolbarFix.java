package com.mivilia.e_tech.event;

/**
 * Asks the store page to set the toolbar again after the main screen rebuilt it.
 */
public class RecreateToolbarFix {
}
