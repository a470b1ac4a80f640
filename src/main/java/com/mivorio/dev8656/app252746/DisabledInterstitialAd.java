/*
 * Provides an InterstitialAd that is never ready and never loads, so maybeShow called on it always
 * returns false.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;

public final class DisabledInterstitialAd extends InterstitialAd {
    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final void onAdShown() {}

    @Override
    protected final boolean loadAd(Activity providerActivity) {
        return false;
    }
}
