/*
 * Maps each ItemAction ordinal to a case number 1, 2 or 3 for switch statements; any slot left
 * unset stays 0.
 */
package com.mivorio.dev8656.app252746;

final class RssActionMap {

    // switch lookup table indexed by ItemAction ordinal
    static final int[] itemActionSwitchMap = new int[ItemAction.values().length];

    static {
        // Each assignment has its own guard, so a NoSuchFieldError for one constant leaves the
        // others filled.
        try {
            itemActionSwitchMap[ItemAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            itemActionSwitchMap[ItemAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            itemActionSwitchMap[ItemAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
