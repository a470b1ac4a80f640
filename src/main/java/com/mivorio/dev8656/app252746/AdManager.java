/*
 * Hands out a shared interstitial ad picked by a random roll against per-provider cutoffs held in
 * static state. Every percentage and cutoff starts at -1 and initialized starts false.
 * getInterstitial forces the adMob share to 100 and, while initialized is false, copies it into
 * the cutoff. It lazily creates one adMobAd and reuses it on later calls. The lifecycle hooks have
 * no body.
 */
package com.mivorio.dev8656.app252746;

import java.util.Random;

public final class AdManager {
    private static AdMobInterstitialAd adMobAd;
    private static int adMobCutOff;
    private static int adMobPercentage;
    private static int amazonCutOff;
    private static int amazonPercentage;
    private static int appBrainCutOff;
    private static int appBrainPercentage;
    private static DisabledInterstitialAd disabledAd;
    private static boolean initialized;
    private static int millennialMediaCutOff;
    private static int millennialMediaPercentage;
    private static int mobPartnerCutOff;
    private static int mobPartnerPercentage;
    private static int mobileCoreCutOff;
    private static int mobileCorePercentage;
    private static int tapgageCutOff;
    private static int tapgagePercentage;

    static {
        tapgagePercentage = -1;
        mobPartnerPercentage = -1;
        appBrainPercentage = -1;
        adMobPercentage = -1;
        amazonPercentage = -1;
        millennialMediaPercentage = -1;
        mobileCorePercentage = -1;
        tapgageCutOff = -1;
        mobPartnerCutOff = -1;
        appBrainCutOff = -1;
        adMobCutOff = -1;
        amazonCutOff = -1;
        millennialMediaCutOff = -1;
        mobileCoreCutOff = -1;
        initialized = false;
    }

    /**
     * Returns the chosen ad marked enabled, or null when the roll misses every cutoff.
     */
    public static InterstitialAd getInterstitial() {
        InterstitialAd ad = null;
        Random rand = new Random();
        // The roll lies in 0..99, so a cutoff of 100 accepts every roll and a cutoff of -1 accepts
        // none.
        int roll = rand.nextInt(100);
        // AdMob is the only provider left, so it always gets the full share.
        if (adMobPercentage != 100) {
            adMobPercentage = 100;
        }
        if (!initialized) {
            // With initialized false, the cutoff becomes 100 here, so the roll check below passes
            // for every roll.
            adMobCutOff = adMobPercentage;
        }
        if (roll < adMobCutOff) {
            if (adMobAd == null) {
                // Created once and kept in the static field, so every caller gets the same
                // instance.
                adMobAd = new AdMobInterstitialAd("ca-app-pub-0000000000000000/0000000000");
            }
            ad = adMobAd;
        }
        if (ad != null) {
            ad.enabled = true;
        }
        return ad;
    }

    static void onCreate() {
    }

    static void onDestroy() {
    }

    static void onStart() {
    }

    static void onResume() {
    }

    static void onPause() {
    }

    static void onStop() {
    }
}
