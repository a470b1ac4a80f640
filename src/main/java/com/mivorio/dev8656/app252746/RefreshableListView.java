/*
 * Provides a ListView owned by a PullToRefreshListView: setEmptyView is forwarded to the owner,
 * while applyEmptyView calls ListView's own setEmptyView.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class RefreshableListView extends ListView implements EmptyViewSupport {

    final PullToRefreshListView owner;

    public RefreshableListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);

        this.owner = owner;
    }

    @Override
    public final void applyEmptyView(View view) {
        super.setEmptyView(view);
    }

    /**
     * Overrides the protected getContextMenuInfo as public, keeping ListView's behaviour.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    /**
     * Routing to the owner means a direct ListView.setEmptyView happens only through
     * applyEmptyView.
     */
    @Override
    public final void setEmptyView(View view) {
        this.owner.setEmptyView(view);
    }
}
