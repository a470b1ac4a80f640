package com.mivorio.dev8656.app252746;

import android.app.Activity;

/**
 * Stand-in for the AdMob interstitial. No ad network can be reached here, so this is not a real
 * ad: it never has an ad ready, and maybeShow on it always returns false.
 */
public final class AdMobInterstitialAd extends InterstitialAd {
    final String adUnitId;

    public AdMobInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final void onAdShown() {
    }

    @Override
    protected final boolean loadAd(Activity providerActivity) {
        return false;
    }
}
