/*
 * Lists the stored feed items from RssStore in a pull-to-refresh list. A pull calls onRefresh,
 * which starts RssService. When the service broadcasts ACTION_REFRESHED, the receiver queries the
 * store again, swaps the cursor in and ends the refresh. The receiver is registered in onCreate
 * and unregistered in onDestroy, so updates arrive even while the screen is in the background. A
 * tap reads rss_item_action and either opens the paged content screen or opens the link outside
 * the app.
 */
package com.mivorio.dev8656.app252746;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;

/**
 * The stored feed items; pulling down refreshes them through RssService, and tapping one does
 * what the rss_item_action setting says.
 */
public final class RssFeedActivity extends MivorioActivity implements RefreshListener, AdapterView.OnItemClickListener {
    static final String EXTRA_ITEM = "item";
    static final String EXTRA_CONTENT_FLAG = "contentFlag";

    private RssStore store;
    private SimpleCursorAdapter adapter;
    private PullToRefreshListView listView;

    /**
     * Local broadcasts arrive on the main thread, where the adapter and the list can be touched.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // changeCursor closes the previous cursor after putting the new query in its place.
            adapter.changeCursor(store.query());
            listView.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_feed);
        store = new RssStore(this);
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, store.query(),
                new String[]{"title", "pubdate"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        listView = (PullToRefreshListView) findViewById(R.id.rss_list);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.setEmptyView(findViewById(R.id.rss_empty));
        listView.setOnRefreshListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(RssService.ACTION_REFRESHED));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        // Passing null closes the current cursor before the store it came from is closed.
        adapter.changeCursor(null);
        store.close();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        startService(new Intent(this, RssService.class));
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // An unset setting falls back to SHOW_RSS_CONTENT, and valueOf throws if the stored string
        // matches no constant.
        final ItemAction action = ItemAction.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("rss_item_action", ItemAction.SHOW_RSS_CONTENT.name()));
        // Cases 1 and 2 both open the pager, and the content flag is true only for
        // OPEN_LINK_IN_APP, which makes the pages load the link. Case 3 opens the link outside the
        // app.
        switch (RssActionMap.itemActionSwitchMap[action.ordinal()]) {
            case 1:
            case 2:
                startActivity(new Intent(this, RSSClassicContentActivity.class).putExtra(EXTRA_ITEM, position)
                        .putExtra(EXTRA_CONTENT_FLAG, action == ItemAction.OPEN_LINK_IN_APP));
                break;
            case 3:
                final Cursor cursor = adapter.getCursor();
                // The adapter's cursor is moved to the tapped row for its link. If no app can view
                // it, ActivityNotFoundException comes out of here.
                cursor.moveToPosition(position);
                ExternalLinkOpener.openUrl(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
                break;
            default:
                break;
        }
    }
}
