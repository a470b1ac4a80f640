/*
 * Animates a pull-to-refresh header from one scroll offset to another over 190 ms by reposting
 * itself on a Handler every 16 ms. Each run measures elapsed time, eases it through an
 * accelerate-decelerate curve and passes the new offset to the target's setHeaderScroll; stop
 * clears the running flag and removes pending posts.
 */
package com.mivorio.dev8656.app252746;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScroller implements Runnable {
    private final int fromY;
    private final int toY;

    private long startTime;
    private int currentScroll;

    private boolean running;
    private final Handler handler;
    private final Interpolator interpolator;

    final PullToRefreshBase target;

    public HeaderScroller(PullToRefreshBase target, Handler handler, int fromY, int toY) {
        super();

        this.target = target;
        this.running = true;
        this.startTime = -1;
        this.currentScroll = -1;

        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;

        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        this.running = false;
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        final long SMOOTH_SCROLL_DURATION_MS = 190;

        // The first run only records the start time and moves nothing, so the offset first changes
        // on the second run.
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Elapsed time is scaled to thousandths of the duration and clamped to 0..1000; for
            // example, 95 ms elapsed gives 500, which is interpolated at 0.5.
            long normalizedTime = (1000 * (System.currentTimeMillis() - this.startTime)) / SMOOTH_SCROLL_DURATION_MS;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            final int deltaY = Math.round((this.fromY - this.toY) * this.interpolator.getInterpolation(normalizedTime / 1000f));
            this.currentScroll = this.fromY - deltaY;
            this.target.setHeaderScroll(this.currentScroll);
        }

        // Reposts until stopped or the offset lands exactly on toY; because currentScroll starts
        // at -1, a toY of -1 ends the loop after the first run.
        if (this.running && (this.toY != this.currentScroll)) {
            this.handler.postDelayed(this, 16);
        }
    }
}
