/*
 * Starts the share activity for a tapped menu item. The item id is passed to chooseActivity on the
 * ShareChooserModel for the provider's context and history file. A null intent starts nothing. The
 * click is always reported as handled.
 */
package com.mivorio.dev8656.app252746;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareItemClickListener(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = ShareChooserModel.get(this.provider.context, this.provider.historyFileName).chooseActivity(menuItem.getItemId());
        if (intent != null) {
            this.provider.context.startActivity(intent);
        }
        return true;
    }
}
