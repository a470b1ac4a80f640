package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads row icons from the icon array on a worker thread and hands them back on the main thread.
 */
final class ImageLoader {
	final DrawableCache cache;
	// The UI thread adds while the worker removes, so the list is synchronized.
	final List queue = Collections.synchronizedList(new ArrayList());
	/**
	 * Bound to the main looper, so whatever is posted through it runs on the main thread,
	 * whichever thread built the loader.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	final WeakReference contextRef;
	/**
	 * Weak, so the array may already be gone at release, and recycling is then skipped.
	 */
	WeakReference typedArrayRef = null;
	final QueueProcessor processor;
	Thread workerThread;
	
	ImageLoader(DrawableCache cache, Context context) {
		this.cache = cache;
		this.contextRef = new WeakReference(context);
		this.processor = new QueueProcessor(this);
		this.workerThread = new Thread(processor);
	}
	
	final void setResources(Resources res) {
		typedArrayRef = new WeakReference(res.obtainTypedArray(R.array.activity_icons));
	}
	
	final void release() {
		// Pending requests are dropped before the array is recycled, so none is left to read from
		// it.
		queue.clear();
		final TypedArray icons = typedArrayRef == null ? null : (TypedArray) typedArrayRef.get();
		typedArrayRef = null;
		if(icons != null) {
			icons.recycle();
		}
	}
}
