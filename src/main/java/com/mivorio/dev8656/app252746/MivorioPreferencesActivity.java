/*
 * Settings screen built from the preferences XML resource. It uses the same action bar setup and
 * option handling as the other screens, but it extends the preference activity rather than
 * MivorioActivity, so it gets no AdManager lifecycle calls.
 */
package com.mivorio.dev8656.app252746;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Settings: the feed address (rss_feed_url) and what tapping a feed item does (rss_item_action).
 */
public final class MivorioPreferencesActivity extends SherlockPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.configureActionBar(getSupportActionBar(), true);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
