/*
 * Runs on the IntentService worker thread: it reads the feed address from the settings, downloads
 * it over HTTP, parses the RSS items and replaces the stored items with them. A failure anywhere,
 * such as a bad address, a non-200 response or malformed XML, skips the store update and is shown
 * as a toast on the main thread. The refreshed broadcast is sent after either outcome, so the feed
 * list ends its pending refresh.
 */
package com.mivorio.dev8656.app252746;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the feed at the address in the settings, stores its items and tells the feed list
 * (ACTION_REFRESHED), also when the download fails.
 */
public final class RssService extends IntentService {
    static final String ACTION_REFRESHED = "com.mivorio.dev8656.app252746.RSS_REFRESHED";

    public RssService() {
        super("RssService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        final String address = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("rss_feed_url", getString(R.string.rss_feed_url_default));
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                // A non-200 code becomes an IOException, so it takes the same toast path as a
                // network error.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                final List items = parse(connection.getInputStream());
                final RssStore store = new RssStore(this);
                store.replaceItems(items);
                store.close();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A toast needs the main looper, and this runs on the worker thread. The exception
            // message is passed as the string resource's format argument.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.rss_refresh_failed, e.getMessage())));
        }
        // Sent after success and after a caught failure alike, so a pending pull-to-refresh is
        // ended in both cases.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_REFRESHED));
    }

    /**
     * RSS 2.0 items as ContentValues with the store's columns, in feed order.
     */
    static List parse(InputStream in) throws XmlPullParserException, IOException {
        final XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        final List items = new ArrayList();
        ContentValues item = null;
        // Walks every parser event and collects an item between its start and end tags. Fields
        // outside an item, such as the channel title, are skipped because item is null there.
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            final String name = parser.getName();
            if (type == XmlPullParser.START_TAG && "item".equals(name)) {
                item = new ContentValues();
            } else if (type == XmlPullParser.START_TAG && item != null && ("title".equals(name)
                    || "link".equals(name) || "description".equals(name) || "pubDate".equals(name))) {
                // nextText reads the element's text and moves to its end tag. The key is
                // lower-cased, so pubDate is stored as pubdate, the column the feed list shows.
                item.put(name.toLowerCase(), parser.nextText().trim());
            } else if (type == XmlPullParser.END_TAG && "item".equals(name) && item != null) {
                // An item with none of the four fields still adds an empty ContentValues.
                items.add(item);
                item = null;
            }
        }
        return items;
    }
}
