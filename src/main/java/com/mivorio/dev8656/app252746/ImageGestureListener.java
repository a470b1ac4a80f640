/*
 * Gesture callbacks for an ImageViewTouch. A double tap animates a zoom over 200 ms around the tap
 * point. A fling scrolls by a third of its velocity. A one-finger scroll pans only when the image
 * is not at scale 1.0. A long press is forwarded only if no pinch has started. A confirmed single
 * tap goes to performClick.
 */
package com.mivorio.dev8656.app252746;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch view;
	
	ImageGestureListener(ImageViewTouch view) {
		this.view = view;
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		float scale = view.getScale();
		float targetScale = view.computeDoubleTapScale(scale, view.getMaxZoom());
		// Clamps the target scale to [0.9, maxZoom]; with maxZoom 3, a computed 4 becomes 3 and
		// 0.5 becomes 0.9.
		targetScale = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));
		view.currentScale = targetScale;
		view.animateZoomTo(view.currentScale, event.getX(), event.getY(), 200.0f);
		view.invalidate();
		return super.onDoubleTap(event);
	}
	
	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		// Multi-finger events and an active pinch are left to the scale detector, so a fling does
		// not move the image during a zoom.
		if((event1.getPointerCount() > 1) || (event2.getPointerCount() > 1)
				|| (view.scaleDetector.isInProgress())) {
			return false;
		}
		view.smoothScrollBy(velocityX / 3.0f, velocityY / 3.0f);
		view.invalidate();
		return super.onFling(event1, event2, velocityX, velocityY);
	}
	
	@Override
	public final void onLongPress(MotionEvent event) {
		super.onLongPress(event);
		if(!view.scaleStarted) {
			view.performLongClick();
			ImageViewTouch.handleLongPress();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, 
			float distanceY) {
		// At scale 1.0 there is nothing to pan, so the scroll is reported as unhandled.
		if((event1 == null) || (event2 == null) || (event1.getPointerCount() > 1)
				|| (event2.getPointerCount() > 1) || (view.scaleDetector.isInProgress())
				|| (view.getScale() == 1.0f)) {
			return false;
		}
		view.panBy(-distanceX, -distanceY);
		view.invalidate();
		return super.onScroll(event1, event2, distanceX, distanceY);
	}
	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		return (view.performClick()) || (super.onSingleTapConfirmed(event));
	}
}
