/*
 * Main-thread delivery step that re-reads the cached drawable for the request's position and
 * passes it to its callback, skipping it if evicted or there is no callback.
 */
package com.mivorio.dev8656.app252746;

import android.graphics.drawable.Drawable;

final class CacheDeliver implements Runnable {
	final QueueProcessor queueRunnable;
	final ImageRequest request;
	
	CacheDeliver(QueueProcessor owner, ImageRequest request) {
		this.queueRunnable = owner;
		this.request = request;
	}
	
	@Override
	public final void run() {
		if(request.target != null) {
			final Drawable drawable = queueRunnable.loader.cache.getDrawable(request.position);
			if(drawable != null) {
				request.target.onLoad(drawable);
			}
		}
	}
}
