/*
 * Animation frame that eases the view by deltaX and deltaY over 500 ms, applying only the change
 * since the last frame. It reposts itself until the time is up, then pans by any offset that
 * getCenterRect still reports.
 */
package com.mivorio.dev8656.app252746;

import android.graphics.RectF;

final class ScrollToCenterRunnable implements Runnable {
	final float duration;
	final ImageViewTouchBase view;
	final float deltaX;
	final float deltaY;
	final long startTime;
	float lastX;
	float lastY;
	
	ScrollToCenterRunnable(ImageViewTouchBase view, long startTime, float deltaX, float deltaY) {
		this.view = view;
		this.duration = 500.0f;
		this.startTime = startTime;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
		this.lastX = 0.0f;
		this.lastY = 0.0f;
	}

	@Override
	public final void run() {
		final long currentTime = System.currentTimeMillis();
		// Elapsed time is capped at the duration so the last frame lands on the full delta. For
		// example, at 250 ms of 500 the eased X is 0.875·deltaX.
		final float targetTime = Math.min(this.duration, (float) (currentTime - this.startTime));
		final float easedX = Easing.easeOutCubic(targetTime, this.deltaX, this.duration);
		final float easedY = Easing.easeOutCubic(targetTime, this.deltaY, this.duration);
		view.translateBy(easedX - this.lastX, easedY - this.lastY);
		this.lastX = easedX;
		this.lastY = easedY;
		if(targetTime < this.duration) {
			view.handler.post(this);
		} else {
			final RectF rect = view.getCenterRect();
			// The last step pans by whatever offset getCenterRect still reports after the eased
			// move.
			if(rect.left != 0.0f || rect.top != 0.0f) {
				view.panBy(rect.left, rect.top);
			}
		}
	}
}
