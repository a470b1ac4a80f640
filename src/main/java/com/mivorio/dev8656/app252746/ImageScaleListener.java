/*
 * Pinch handler that multiplies the current scale by the gesture factor, clamps it to [0.9,
 * maxZoom] and zooms around the focus point. It sets scaleStarted, which blocks long-press
 * handling.
 */
package com.mivorio.dev8656.app252746;

final class ImageScaleListener implements ScaleListener {
	final ImageViewTouch view;
	
	ImageScaleListener(ImageViewTouch view) {
		this.view = view;
	}
	
	@Override
	public final boolean onScale(float scale_factor, float original_x, float original_y) {
		view.scaleStarted = true;
		float target_scale = view.currentScale * scale_factor;
		target_scale = Math.min(view.getMaxZoom(), Math.max(target_scale, 0.9f));
		view.zoomTo(target_scale, original_x, original_y);
		view.currentScale = Math.min(view.getMaxZoom(), Math.max(target_scale, 0.9f));
		view.touchMode = 1;
		view.invalidate();
		return true;
	}
}
