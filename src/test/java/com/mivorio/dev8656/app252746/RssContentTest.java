/*
 * Robolectric tests for the item pager screen. Each test fills the store with the three-item feed
 * through a refresh from a loopback server, then opens RSSClassicContentActivity with an item
 * index and a contentFlag extra. It reads each page's views through the pager's adapter. The tests
 * check which page opens, how dates parse and show relative to now, and where links inside a
 * page's WebView go.
 */
package com.mivorio.dev8656.app252746;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RssContentTest {
    /**
     * Builds, creates, starts and resumes the activity with the two extras it reads: item picks
     * the page to open, and contentFlag makes pages load the item's link instead of its
     * description.
     */
    private static RSSClassicContentActivity open(int item, boolean contentFlag) {
        return Robolectric.buildActivity(RSSClassicContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                        .putExtra("item", item).putExtra("contentFlag", contentFlag)).setup().get();
    }

    /** Stores the feed through a refresh from a loopback server. */
    static void storeFeed() throws Exception {
        // The server must exist before the refresh, since its constructor points the feed URL
        // preference at itself and the refresh fetches from there.
        final RssFeedTest.FeedServer feed = new RssFeedTest.FeedServer();
        RssFeedTest.storeFeed();
        // Stops at once with no delay; the stored items outlive the server, so the assertions that
        // follow need no network.
        feed.server.stop(0);
    }

    private static View page(RSSClassicContentActivity activity, int position) {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // instantiateItem hands back the page's fragment with its view already built, so a page
        // can be read without swiping to it.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void thePagerOpensAtTheTappedItemWithOnePagePerItem() throws Exception {
        storeFeed();
        final RSSClassicContentActivity activity = open(1, false);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // One page for each of the three items in FEED.
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts at the index passed as the item extra, not at zero.
        assertEquals(1, pager.getCurrentItem());
        View page = page(activity, 1);
        assertEquals("Second", text(page, R.id.rss_title));
        // An empty date and one that does not parse show none.
        assertEquals("", text(page, R.id.rss_date));
        assertEquals("", text(page(activity, 2), R.id.rss_date));
        page = page(activity, 0);
        // Only the first item's pubDate parses, so its label is the relative form computed against
        // the current time.
        assertEquals(RelativeDateFormatter.formatRelative(new Date(1796637600000L), new Date()), text(page, R.id.rss_date));
        // Without contentFlag the page loads the item's description as HTML data, unwrapped from
        // its CDATA, rather than fetching its link.
        assertEquals("<b>One</b>", shadowOf((WebView) page.findViewById(R.id.rss_web)).getLastLoadDataWithBaseURL().data);

        // With contentFlag set, the third page loads the third item's link URL instead of its
        // description.
        assertEquals("http://localhost/3", shadowOf((WebView) page(open(2, true), 2).findViewById(R.id.rss_web)).getLastLoadedUrl());
    }

    @Test
    public void datesParseFromRssFormsAndReadRelativeToNow() {
        // An RFC 822 date with a numeric zone gives the reference instant that every other form
        // must match.
        final Date date = RelativeDateFormatter.parseDate("Mon, 07 Dec 2026 10:00:00 +0000");
        assertEquals(1796637600000L, date.getTime());
        assertEquals(date, RelativeDateFormatter.parseDate("Mon, 07 Dec 2026 10:00:00 GMT"));
        // No weekday and a +0200 offset: two hours later on the clock is the same instant.
        assertEquals(date, RelativeDateFormatter.parseDate("07 Dec 2026 12:00:00 +0200"));
        // An ISO form with no zone is read as UTC, so it matches the first.
        assertEquals(date, RelativeDateFormatter.parseDate("2026-12-07T10:00:00"));
        // Text in no known form yields null, which the pager shows as an empty date.
        assertNull(RelativeDateFormatter.parseDate("not a date"));
        // The second argument is now: two hours after the date reads in hours, and five minutes
        // after reads in minutes.
        assertEquals("2 hours ago", RelativeDateFormatter.formatRelative(date, new Date(date.getTime() + 2 * 3600000L)));
        assertEquals("5 minutes ago", RelativeDateFormatter.formatRelative(date, new Date(date.getTime() + 5 * 60000L)));
    }

    @Test
    public void linksInAPageGoWhereTheirKindSays() throws Exception {
        storeFeed();
        final RSSClassicContentActivity activity = open(0, false);
        final View page = page(activity, 0);
        final WebView web = (WebView) page.findViewById(R.id.rss_web);
        final ShadowWebView shadow = shadowOf(web);
        final android.webkit.WebViewClient client = shadow.getWebViewClient();

        // Starting a load shows the progress view, and onPageFinished hides it with GONE rather
        // than INVISIBLE.
        client.onPageStarted(web, "http://localhost/1", null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rss_progress).getVisibility());
        client.onPageFinished(web, "http://localhost/1");
        assertEquals(View.GONE, page.findViewById(R.id.rss_progress).getVisibility());

        // A tel link is handled outside the view: the client returns true and starts a dial
        // intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:5551234"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        // A mailto link opens a view intent that carries the same address as its data.
        client.shouldOverrideUrlLoading(web, "mailto:someone@localhost");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mailto:someone@localhost", started.getDataString());

        // A link the user tapped leaves the app; a redirect stays in the view.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://localhost/x"));
        // SRC_ANCHOR_TYPE from the hit test marks the load as a tap, so a view intent carries the
        // URL out.
        client.shouldOverrideUrlLoading(web, "http://localhost/x");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://localhost/x", started.getDataString());
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.UNKNOWN_TYPE, null));
        // UNKNOWN_TYPE with no extra counts as a redirect: nothing is started, and
        // getLastLoadedUrl shows the WebView loaded it itself.
        client.shouldOverrideUrlLoading(web, "http://localhost/y");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://localhost/y", shadow.getLastLoadedUrl());
    }
}
