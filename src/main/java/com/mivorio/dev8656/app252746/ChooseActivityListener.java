package com.mivorio.dev8656.app252746;

/**
 * Asked before a share target is started.
 */
public interface ChooseActivityListener {
    /**
     * Returns true when the pick was handled here, so no intent is started.
     */
    boolean onChooseActivity();
}
