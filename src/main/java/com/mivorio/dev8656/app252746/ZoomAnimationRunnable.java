/*
 * Zoom frame that sets the scale linearly from startScale, by rate per elapsed millisecond, about
 * a fixed pivot, reposting itself until the duration has passed.
 */
package com.mivorio.dev8656.app252746;

final class ZoomAnimationRunnable implements Runnable {
	final float duration;
	final float startScale;
	final ImageViewTouchBase view;
	final long startTime;
	final float pivotX;
	final float pivotY;
	final float rate;
	
	ZoomAnimationRunnable(ImageViewTouchBase view, float duration, long startTime, 
				float startScale, float rate, float pivotX, float pivotY) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.rate = rate;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}
	
	@Override
	public final void run() {
		final long currentTime = System.currentTimeMillis();
		// For example, with startScale 1, rate 0.005 and duration 200, the scale is 1.5 at 100 ms
		// and stops at 2.0.
		float progress = Math.min(duration, (float) (currentTime - startTime));
		float targetScale = startScale + rate * progress;
		view.zoomTo(targetScale, pivotX, pivotY);
		if(progress < duration) {
			view.handler.post(this);
		}
	}
}
