/*
 * Carries three independent flags, one per toolbar icon (scan, notifications, settings), that are
 * fixed at construction and read back through the getters.
 */
package com.mivilia.e_tech.event;

/**
 * Which toolbar icons the main screen shows for the page in view.
 */
public class MenuIconsChange {
    /**
     * Each flag is final, so a different set of icons needs a new event object.
     */
    private final boolean showScan;
    private final boolean showNotifications;
    private final boolean showSettings;

    public MenuIconsChange(boolean showScan, boolean showNotifications, boolean showSettings) {
        this.showScan = showScan;
        this.showNotifications = showNotifications;
        this.showSettings = showSettings;
    }

    public boolean isShowScan() {
        return showScan;
    }

    public boolean isShowNotifications() {
        return showNotifications;
    }

    public boolean isShowSettings() {
        return showSettings;
    }
}
