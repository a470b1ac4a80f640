/*
 * Robolectric tests for the feed list screen and the refresh service behind it. An embedded
 * HttpServer on a free loopback port serves a feed whose body and status each test can swap, and
 * its constructor points the feed URL preference at it. Tests drive a pull-to-refresh gesture with
 * synthetic touch events. Robolectric only records a started service, so the tests run the
 * IntentService by hand, then read titles back from the list's cursor adapter. The tests cover
 * replacing the stored items, keeping them when a refresh fails, and what tapping an item does
 * under each setting.
 */
package com.mivorio.dev8656.app252746;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {
    /**
     * Three items chosen for the pager tests: the first has HTML in CDATA and a parseable pubDate,
     * the second an empty pubDate, and the third an unparseable one.
     */
    static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title><link>http://localhost/</link>"
            + "<item><title>First</title><link>http://localhost/1</link><description><![CDATA[<b>One</b>]]></description><pubDate>Mon, 07 Dec 2026 10:00:00 +0000</pubDate></item>"
            + "<item><title>Second</title><link>http://localhost/2</link><description>Two</description><pubDate></pubDate></item>"
            + "<item><title>Third</title><link>http://localhost/3</link><description>Three</description><pubDate>not a date</pubDate></item>"
            + "</channel></rss>";

    /** A feed on this machine's loopback; its body and status can change between requests. */
    static final class FeedServer implements HttpHandler {
        final HttpServer server;
        /**
         * volatile because handle runs on the server's own thread, while tests change these fields
         * on the test thread between requests.
         */
        volatile String body = FEED;
        volatile int status = 200;

        FeedServer() throws Exception {
            // Port 0 asks the system for any free port; the real port is read back below to build
            // the feed URL.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this);
            server.start();
            // commit writes synchronously, so the URL is stored before the constructor returns.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("rss_feed_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/rss.xml").commit();
        }

        @Override
        public void handle(HttpExchange exchange) throws java.io.IOException {
            // The length sent is the byte count of the UTF-8 body, not its character count, and a
            // non-200 status still sends the body.
            final byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            final OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    /** Runs the service that the screen started, as the system would. */
    static void runStartedService() {
        // Takes the next service start the application recorded and fails if it was not for
        // RssService.
        final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RssService.class.getName(), intent.getComponent().getClassName());
        // handleIntent runs the service's work on this thread, so the fetch and store finish
        // before the call returns.
        Robolectric.buildIntentService(RssService.class, intent).create().handleIntent();
        DashboardTest.idle();
    }

    /** Stores the feed through the service, as a refresh does. */
    static void storeFeed() {
        // Starts the service directly, without the screen, so only the stored feed is set up.
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), RssService.class));
        runStartedService();
    }

    FeedServer feed;
    RssFeedActivity activity;
    PullToRefreshListView view;
    TextView label;
    /**
     * Passed as the down time of each synthetic event and moved forward 10 ms after each one.
     */
    long time;

    @Before
    public void setUp() throws Exception {
        feed = new FeedServer();
        activity = Robolectric.buildActivity(RssFeedActivity.class).setup().get();
        view = (PullToRefreshListView) activity.findViewById(R.id.rss_list);
        label = (TextView) view.findViewById(R.id.pull_to_refresh_text);
        time = SystemClock.uptimeMillis();
    }

    @After
    public void tearDown() {
        feed.server.stop(0);
    }

    private void touch(int action, float y) {
        // Fixed x of 100 and no meta state; only y matters to the pull.
        view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, 100, y, 0));
        time += 10;
    }

    private void pull() {
        touch(MotionEvent.ACTION_DOWN, 20);
        // A 40-pixel drag starts the pull: the header shows the pull label and the view scrolls to
        // a negative offset, revealing the header above the list.
        touch(MotionEvent.ACTION_MOVE, 60);
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
        assertTrue(view.getScrollY() < 0);
        // Dragging four header heights past the start goes past the point where letting go
        // refreshes, which the release label shows.
        touch(MotionEvent.ACTION_MOVE, 20 + 4 * view.headerHeight);
        assertEquals(activity.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
        // Lifting while armed starts the refresh, which starts RssService for runStartedService to
        // run.
        touch(MotionEvent.ACTION_UP, 20 + 4 * view.headerHeight);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
    }

    private String titles() {
        final ListView list = view.getRefreshableView();
        final StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a cursor moved to that row, and column 1 holds the title, as
            // the expected strings show.
            titles.append(((android.database.Cursor) list.getAdapter().getItem(i)).getString(1)).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void pullingLoadsTheFeedAndASecondFeedReplacesIt() {
        pull();
        runStartedService();
        // After the service stores the feed, the list shows the items in feed order, the header
        // returns to the pull label and the list is visible.
        assertEquals("First Second Third", titles());
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
        assertEquals(View.VISIBLE, view.getRefreshableView().getVisibility());

        // A feed with no channel title and no item description still loads, and its items replace
        // the stored ones instead of adding to them.
        feed.body = "<rss version=\"2.0\"><channel><item><title>Only</title><link>http://localhost/o</link></item></channel></rss>";
        pull();
        runStartedService();
        assertEquals("Only", titles());
    }

    @Test
    public void aFailedRefreshKeepsTheItemsShowsAToastAndEnds() {
        pull();
        runStartedService();
        // A 404 response makes the next refresh fail.
        feed.status = 404;
        pull();
        runStartedService();
        assertEquals("First Second Third", titles());
        // Only the start of the toast text is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load the feed"));
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());

        feed.status = 200;
        // A body cut off mid-element makes parsing fail, and that failure must also leave the
        // earlier items in place.
        feed.body = "<rss><channel><item><title>Broken";
        pull();
        runStartedService();
        assertEquals("First Second Third", titles());
    }

    @Test
    public void tappingAnItemDoesWhatTheSettingSays() {
        storeFeed();
        final ListView list = view.getRefreshableView();
        // Position 1 picks the second item, Second, whose description is Two.
        list.performItemClick(null, 1, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The list only records the intent, so the test builds the content activity from it to
        // check which page it opens.
        RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class, started).setup().get();
        WebView web = (WebView) content.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rss_web);
        assertEquals(1, ((android.support.v4.view.ViewPager) content.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Two", shadowOf(web).getLastLoadDataWithBaseURL().data);

        // OPEN_LINK_IN_APP still opens the pager, but with contentFlag set so that pages load
        // links.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("rss_item_action", "OPEN_LINK_IN_APP").commit();
        list.performItemClick(null, 1, 0);
        started = shadowOf(activity).getNextStartedActivity();
        content = Robolectric.buildActivity(RSSClassicContentActivity.class, started).setup().get();
        assertTrue(content.contentFlag);

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("rss_item_action", "OPEN_LINK_IN_BROWSER").commit();
        // OPEN_LINK_IN_BROWSER skips the pager: tapping the third item starts a view intent for
        // its link.
        list.performItemClick(null, 2, 0);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://localhost/3", started.getDataString());
    }
}
