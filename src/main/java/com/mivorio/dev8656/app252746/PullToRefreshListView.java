package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Pull to refresh around a ListView; a pull starts only while the list shows its top.
 */
public final class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        return new RefreshableListView(this, context, attrs);
    }

    public final ListView getRefreshableView() {
        return (ListView) refreshableView;
    }

    @Override
    protected final boolean isReadyForPull() {
        final ListView list = getRefreshableView();
        final View first = list.getChildAt(0);
        // An empty list can always be pulled. Otherwise the adapter's first row must be showing,
        // with its top not above the list's top.
        return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0);
    }

    /**
     * Moves the view below the list, where the list shows it while it has no items.
     */
    public final void setEmptyView(View view) {
        // A view can have only one parent, so it is taken out of the layout it was inflated in.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // It gets weight 1 like the list, so the two share the space below the header.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        ((EmptyViewSupport) refreshableView).applyEmptyView(view);
    }
}
