/*
 * Callback invoked when the user picks a share target.
 */
package com.mivorio.dev8656.app252746;

public interface ShareCallback {
    boolean onShareTargetSelected();
}
