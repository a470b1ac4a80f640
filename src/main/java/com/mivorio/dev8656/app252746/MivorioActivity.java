/*
 * Base screen that passes every lifecycle step on to AdManager, sets up the action bar and menus
 * through ActionBarHelper, and supplies the About dialog. The AdManager calls come after super on
 * the way up (create, start, resume) and before super on the way down (pause, stop, destroy), so
 * they nest inside the framework's own steps.
 */
package com.mivorio.dev8656.app252746;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of every screen: action bar, options menu, the About box (dialog 0) and the ad hooks.
 * A screen opened from dashboard row N gets N as the "position" extra and that row's title.
 */
public class MivorioActivity extends SherlockFragmentActivity {
    static final String EXTRA_POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.onCreate();
        ActionBarHelper.configureActionBar(getSupportActionBar(), true);
        // -1 marks an intent without the extra, such as one that did not come from the dashboard,
        // and such screens keep their default title.
        final int position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        if (position >= 0) {
            ActionBarHelper.setActionBarTitle(getSupportActionBar(), ActionBarHelper.getActivityTitle(this, position));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume();
    }

    @Override
    protected void onPause() {
        AdManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        AdManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AdManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ActionBarHelper.inflateMenus(getSupportMenuInflater(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the helper does not claim fall through to the framework's handling.
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 is the About box, with a single OK button that only dismisses it. Any other id is
        // left to the framework.
        if (id == 0) {
            return new AlertDialog.Builder(this).setTitle(R.string.about_title)
                    .setMessage(R.string.about_text).setPositiveButton(android.R.string.ok, null).create();
        }
        return super.onCreateDialog(id);
    }
}
