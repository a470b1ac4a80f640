/*
 * Lists the three actions for an RSS item: show its content, or open its link in the app or a
 * browser.
 */
package com.mivorio.dev8656.app252746;

public enum ItemAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
