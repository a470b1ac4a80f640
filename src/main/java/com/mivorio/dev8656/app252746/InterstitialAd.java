/*
 * Base class for interstitial ads that throttles showing through private SharedPreferences.
 * maybeShow acts only when the activity is non-null, the subclass reports ready and a stored
 * expiry time has passed. It then calls loadAd, stores a new expiry ten minutes ahead and saves a
 * random event count; subclasses supply readiness, loading and the shown callback.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialAd {

    boolean enabled = true;

    protected abstract boolean isReady();
    protected abstract void onAdShown();

    protected abstract boolean loadAd(Activity providerActivity);

    public final boolean maybeShow(Activity providerActivity) {
        boolean result = false;
        if(providerActivity != null) {
            if(isReady()) {
                SharedPreferences prefs = providerActivity.getSharedPreferences("com.mivorio.dev8656.app252746.interstitial", Context.MODE_PRIVATE);
                // A missing expiry reads as -1, so the first call passes the time check.
                long expiration = prefs.getLong("interstitialAdExpiration", -1);
                if(System.currentTimeMillis() > expiration) {
                    // The result is true once the checks pass, whatever loadAd returns.
                    result = true;
                    loadAd(providerActivity);
                    SharedPreferences.Editor editor = providerActivity.getSharedPreferences("com.mivorio.dev8656.app252746.interstitial", Context.MODE_PRIVATE).edit();
                    editor.putLong("interstitialAdExpiration", System.currentTimeMillis() + 10*60*1000);
                    editor.commit();

                    // nextInt(3) yields 0 to 2, so the stored count is 2, 3 or 4.
                    int eventCount = new Random().nextInt(3) + 2;
                    editor = providerActivity.getSharedPreferences("com.mivorio.dev8656.app252746.interstitial", Context.MODE_PRIVATE).edit();
                    editor.putInt("interstitialAdEventCount", eventCount);
                    editor.commit();
                }
            }
        }
        return result;
    }
}
