/*
 * Implements AdProvider as an inert banner: it reports disabled, not loaded and not visible, with
 * layout id 0 and priority 0. Its show and bindView calls return false.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullBannerAd extends AdProvider {
    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean bindView(View view) {
        return false;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    public final boolean show(Activity host, ViewGroup container, AdConfig config) {
        return false;
    }

    @Override
    protected final boolean isVisible(View v) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }

    /**
     * Returns null instead of inflating a view, so any caller of createView gets no view to add.
     */
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }
}
