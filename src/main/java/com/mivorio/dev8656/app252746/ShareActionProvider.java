/*
 * Builds the share sub-menu from the ShareChooserModel tied to share_history.txt. setShareIntent
 * hands the intent to that model, which looks up and ranks the targets. Each time the sub-menu
 * opens, onPrepareSubMenu rebuilds it from the model's current order. Both methods fetch the model
 * through ShareChooserModel.get, so they work on one shared instance per history file.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Share sub-menu: one item per app that takes the share intent, most used first. The item id is
 * the target's index in the model.
 */
public final class ShareActionProvider extends ActionProvider {
    final Context context;
    final String historyFileName = "share_history.txt";
    ShareCallback shareCallback;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final View onCreateActionView() {
        // There is no inline view; hasSubMenu returning true makes the menu open the sub-menu
        // instead.
        return null;
    }

    @Override
    public final boolean hasSubMenu() {
        return true;
    }

    @Override
    public final void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first, so reopening the menu does not append a second copy of every target.
        subMenu.clear();
        final ShareChooserModel model = ShareChooserModel.get(context, historyFileName);
        final PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < model.getActivityCount(); i++) {
            final ResolveInfo info = model.getActivity(i);
            subMenu.add(0, i, i, info.loadLabel(packageManager)).setIcon(info.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new ShareItemClickListener(this));
        }
    }

    final void setShareIntent(Intent intent) {
        final ShareChooserModel model = ShareChooserModel.get(context, historyFileName);
        // The listener is set on the shared model before setIntent, so it is already in place when
        // the targets are ranked and later picked.
        model.setListener(new ShareVisibilityProxy(this));
        model.setIntent(intent);
    }
}
