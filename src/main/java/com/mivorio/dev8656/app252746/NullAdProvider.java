/*
 * Ad provider that never produces an ad: no layout id, no view, binding and showing both fail, and
 * it reports itself disabled. Callers can use it where an ad provider is required but none should
 * appear.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdProvider extends AdProvider {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean bindView(View view) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup view, AdConfig config) {
        return false;
    }
}
