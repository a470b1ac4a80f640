/*
 * Worker loop of the image loader. It drains the loader's shared request queue. For a cached
 * position it posts a CacheDeliver to the loader's handler. Otherwise it reads the drawable at
 * that index from the loader's icon TypedArray, caches it and posts a DrawableDeliver. The run
 * ends when the queue is empty, and ArrayListAdapter.getView starts a new thread for later
 * requests.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class QueueProcessor implements Runnable {
	final ImageLoader loader;
	
	QueueProcessor(ImageLoader owner) {
		loader = owner;
	}
	
	@Override
	public final void run() {
		synchronized(this) {
			// The lock is on this processor, not on the queue. The loop exits as soon as the queue
			// is empty, which ends the thread.
			while(loader.queue.size() > 0) {
				final ImageRequest request = (ImageRequest) loader.queue.remove(0);
				if(request == null) {
					continue;
				}
				if((loader.cache.hasDrawable(request.position))
						&& (loader.cache.getDrawable(request.position) != null)) {
					loader.handler.post(new CacheDeliver(this, request));
				} else {
					final Context context;
					if(loader.contextRef != null) {
						context = (Context) loader.contextRef.get();
					} else {
						context = null;
					}
					TypedArray iconArray = null;
					if(loader.typedArrayRef != null) {
						iconArray = (TypedArray) loader.typedArrayRef.get();
					}
					// When the weakly held icon array has been collected, setResources rebuilds it
					// from the context before the read.
					if((iconArray == null) && (context != null)) {
						loader.setResources(context.getResources());
						if(loader.typedArrayRef != null) {
							iconArray = (TypedArray) loader.typedArrayRef.get();
						}
					}
					// A request that fails these checks is dropped without any delivery to its
					// callback.
					if((context != null) && (iconArray != null) && (request != null)
							&& (request.position >= 0)
							&& (request.position < 16777215)
							&& (request.position < iconArray.length())) {
						try {
							final Drawable drawable = iconArray.getDrawable(request.position);
							if(drawable != null) {
								loader.cache.putDrawable(request.position, drawable);
								loader.handler.post(new DrawableDeliver(this, request, drawable));
							}
						} catch (Resources.NotFoundException ex) {
						}
					}
				}
			}
		}
	}
}
