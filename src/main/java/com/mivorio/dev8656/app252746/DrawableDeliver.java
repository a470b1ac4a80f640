/*
 * Main-thread delivery step that passes a freshly loaded drawable to the request's callback, or
 * does nothing when the request has none.
 */
package com.mivorio.dev8656.app252746;

import android.graphics.drawable.Drawable;

final class DrawableDeliver implements Runnable {
	final QueueProcessor queueRunnable;
	final ImageRequest request;
	final Drawable drawable;
	
	DrawableDeliver(QueueProcessor owner, ImageRequest request, Drawable drawable) {
		this.queueRunnable = owner;
		this.request = request;
		this.drawable = drawable;
	}
	
	@Override
	public final void run() {
		if(request.target != null) {
			request.target.onLoad(drawable);
		}
	}
}
