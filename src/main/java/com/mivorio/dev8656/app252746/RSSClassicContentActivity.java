/*
 * Pages through the stored feed items with a ViewPager, starts at the index passed in, and offers
 * a share action for the page in view. One store and one cursor are opened here, the cursor is
 * handed to the pager adapter, and both are closed in onDestroy. The options menu is rebuilt on
 * every page change so the share intent follows the current page.
 */
package com.mivorio.dev8656.app252746;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.view.Menu;

/**
 * One page per stored item, opened at the tapped one. contentFlag pages load the item's link
 * instead of its description.
 */
public final class RSSClassicContentActivity extends MivorioActivity {
    boolean contentFlag;
    private RssStore store;
    private Cursor cursor;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        contentFlag = getIntent().getBooleanExtra(RssFeedActivity.EXTRA_CONTENT_FLAG, false);
        store = new RssStore(this);
        cursor = store.query();
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RssPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // The tapped row's list position is used as the page index, and 0 is used when the extra
        // is missing.
        pager.setCurrentItem(getIntent().getIntExtra(RssFeedActivity.EXTRA_ITEM, 0));
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The share item is built again for the page now shown.
                supportInvalidateOptionsMenu();
            }
        });
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        store.close();
        super.onDestroy();
    }

    /**
     * The cursor must already be on the wanted row. getColumnIndexOrThrow throws
     * IllegalArgumentException if there is no description column.
     */
    static String getDescription(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("description"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.rss_content_menu, menu);
        // The shared cursor is moved to the current page's row. When that fails, as with an empty
        // store, the share item gets no intent.
        if (cursor.moveToPosition(pager.getCurrentItem())) {
            final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            // The shared text is the title, a newline, then the link, with the title also as the
            // subject.
            final Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
            ((ShareActionProvider) menu.findItem(R.id.share).getActionProvider()).setShareIntent(share);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
