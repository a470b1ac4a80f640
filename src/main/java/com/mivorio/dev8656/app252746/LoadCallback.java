package com.mivorio.dev8656.app252746;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded icon on the main thread.
 */
public interface LoadCallback {
    /**
     * Runs on the main thread, so it may set views directly.
     */
    void onLoad(Drawable drawable);
}
