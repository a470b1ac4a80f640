/*
 * Robolectric tests for the ad classes, using two small subclasses. ReadyAd is an interstitial
 * that is always ready and counts its loadAd calls. Banner is a provider with a fixed layout whose
 * enabled flag comes from the constructor. One test checks that a shown interstitial stores its
 * next allowed time ten minutes ahead in shared preferences, then refuses to show again early or
 * with no activity. The other checks a banner's slide-out timing online and offline, and that a
 * disabled banner adds no view.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** An interstitial that always has an ad ready. */
    static final class ReadyAd extends InterstitialAd {
        int loads;

        protected boolean isReady() {
            return true;
        }

        protected void onAdShown() {
        }

        protected boolean loadAd(Activity providerActivity) {
            loads++;
            return true;
        }
    }

    /** A banner with a layout; enabled or not. */
    static final class Banner extends AdProvider {
        final boolean enabled;

        Banner(boolean enabled) {
            this.enabled = enabled;
        }

        protected boolean isEnabled() {
            return enabled;
        }

        protected int getLayoutId() {
            return R.layout.mivorio_dashboard_list_row;
        }

        protected boolean bindView(View view) {
            return true;
        }
    }

    @Test
    public void anInterstitialShowsAtMostOnceEveryTenMinutes() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ReadyAd ad = new ReadyAd();
        final long before = System.currentTimeMillis();
        assertTrue(ad.maybeShow(activity));
        // -1 is the default here, so a missing key fails the range check below.
        final long next = activity.getSharedPreferences("com.mivorio.dev8656.app252746.interstitial", 0).getLong("interstitialAdExpiration", -1);
        // 600000 ms is ten minutes; the stored time must lie between the start time plus ten
        // minutes and now plus ten minutes.
        assertTrue(next >= before + 600000 && next <= System.currentTimeMillis() + 600000);
        assertFalse(ad.maybeShow(activity));
        assertFalse(ad.maybeShow(null));
        // Only the first call reached loadAd; the two refused calls did not load.
        assertEquals(1, ad.loads);
    }

    @Test
    public void aBannerSlidesOutOnlyWhenOnlineAndADisabledOneAddsNothing() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout online = new FrameLayout(activity);
        assertTrue(new Banner(true).show(activity, online, AdConfig.DOWN));
        assertEquals(1, online.getChildCount());
        // Online, the view slides out after 20 seconds and is then gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        // At 19 seconds the banner must still be shown; the next two seconds carry the clock past
        // the 20-second mark.
        assertEquals(View.VISIBLE, online.getChildAt(0).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, online.getChildAt(0).getVisibility());

        // With no active network the device reads as offline, and the banner then stays visible
        // past 21 seconds.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final FrameLayout offline = new FrameLayout(activity);
        assertTrue(new Banner(true).show(activity, offline, AdConfig.UP));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.VISIBLE, offline.getChildAt(0).getVisibility());

        final FrameLayout disabled = new FrameLayout(activity);
        assertFalse(new Banner(false).show(activity, disabled, AdConfig.DOWN));
        assertEquals(0, disabled.getChildCount());
    }
}
