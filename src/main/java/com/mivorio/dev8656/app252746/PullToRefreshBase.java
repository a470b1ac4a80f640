/*
 * Stacks a header above a view made by the subclass and turns a downward drag at the top into pull
 * to refresh. onInterceptTouchEvent claims the gesture once a pull begins. onTouchEvent scrolls
 * the whole layout by negative amounts to reveal the header, and pullEvent moves between
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH. Letting go in RELEASE_TO_REFRESH with a listener set
 * enters REFRESHING, keeps the header in view and calls onRefresh, and onRefreshComplete scrolls
 * the header away again.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view. Pulling the view down from its top reveals the header; let go
 * past the header's height, it refreshes until onRefreshComplete.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * The header is being pulled but is not yet past its own height.
     */
    static final int PULL_TO_REFRESH = 0;
    /**
     * Pulled past the header's height, so letting go starts a refresh.
     */
    static final int RELEASE_TO_REFRESH = 1;
    /**
     * A refresh is running, and touches are swallowed until onRefreshComplete.
     */
    static final int REFRESHING = 2;
    // The header moves half as far as the finger.
    static final float FRICTION = 2.0f;

    final View refreshableView;
    final PullToRefreshHeader header;
    final Handler handler = new Handler();
    final int touchSlop;
    int headerHeight;
    int state = PULL_TO_REFRESH;
    /**
     * lastMotionY follows the finger, while initialMotionY keeps where the touch began and is what
     * the pull distance is measured from.
     */
    float lastMotionY;
    float initialMotionY;
    boolean isBeingDragged = false;
    RefreshListener refreshListener;
    HeaderScroller scroller;

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPull();

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Direction 1 pulls from the top, with the down arrow.
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullState();
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Measured with unspecified specs before any layout, so its natural height is known for
        // the negative top padding and the release threshold.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The header sits above the top edge until the view is pulled.
        setPadding(0, -headerHeight, 0, 0);
        // This runs inside the base constructor, so fields declared in the subclass are not yet
        // initialised when createRefreshableView is called.
        refreshableView = createRefreshableView(context, attrs);
        // A height of 0 with weight 1 makes the view take all the space left below the header.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    public final void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public final void onRefreshComplete() {
        // A call while already idle changes nothing.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            header.showPullState();
            smoothScrollTo(0);
        }
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    final void smoothScrollTo(int y) {
        // The earlier scroller, if any, is stopped before a new one is posted, and no scroller is
        // posted when the scroll is already at y.
        if (scroller != null) {
            scroller.stop();
        }
        if (getScrollY() != y) {
            scroller = new HeaderScroller(this, handler, getScrollY(), y);
            handler.post(scroller);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Releasing or cancelling ends any drag, and the events are left to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN && isReadyForPull()) {
            lastMotionY = initialMotionY = event.getY();
            isBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged && state != REFRESHING
                && isReadyForPull() && event.getY() - lastMotionY > touchSlop) {
            // Reached only after a downward move of more than touchSlop pixels while the content
            // is at its top and no refresh runs. Returning true from then on routes the rest of
            // the gesture to onTouchEvent.
            lastMotionY = event.getY();
            isBeingDragged = true;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // During a refresh every touch is consumed and ignored, so the content cannot be scrolled
        // until onRefreshComplete.
        if (state == REFRESHING) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Measured from initialMotionY, so a slow drag still starts once its total
                // distance exceeds the slop.
                if (!isBeingDragged && isReadyForPull() && event.getY() - initialMotionY > touchSlop) {
                    isBeingDragged = true;
                }
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A refresh starts only with a listener set. Otherwise, or if the pull was not
                    // far enough, the header scrolls back to 0.
                    if (state == RELEASE_TO_REFRESH && refreshListener != null) {
                        state = REFRESHING;
                        header.showRefreshingState();
                        // -headerHeight keeps just the header in view. The listener is called
                        // after the state change, so an onRefreshComplete made from inside
                        // onRefresh still finds REFRESHING and resets.
                        smoothScrollTo(-headerHeight);
                        refreshListener.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pullEvent() {
        // Upward movement is clamped to 0 and the distance is divided by FRICTION. Example: a
        // finger 150 px below its start gives round(-150 / 2) = -75, so 75 px of the header show.
        final int scroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        setHeaderScroll(scroll);
        // With a 60 px header, a -scroll of 61 switches to RELEASE_TO_REFRESH and 60 or less
        // switches back. The header animates only when the state changes.
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.animateToRelease();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.animateToPull();
        }
    }
}
