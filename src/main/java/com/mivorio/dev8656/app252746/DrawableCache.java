/*
 * Stores and looks up drawables by an int id, with a test for presence before fetching.
 */
package com.mivorio.dev8656.app252746;

import android.graphics.drawable.Drawable;

/**
 * Icons by position.
 */
public interface DrawableCache {
    Drawable getDrawable(int id);

    void putDrawable(int id, Drawable drawable);

    boolean hasDrawable(int id);
}
