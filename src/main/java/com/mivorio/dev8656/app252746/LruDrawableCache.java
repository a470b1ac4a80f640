/*
 * Drawable cache over a Picasso LruCache of bitmaps keyed by the id's decimal string. putDrawable
 * stores a bitmap, drawing non-bitmap drawables into a new one first. getDrawable wraps the cached
 * bitmap in a new BitmapDrawable using the resources of a weakly held context, and returns null
 * once that context is gone.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
	private final LruCache lruCache;
	private WeakReference contextRef = null;
	
	public LruDrawableCache(final Context context) {
		// Picasso's LruCache(Context) derives its size from the app's memory limits.
		lruCache = new LruCache(context);
		contextRef = new WeakReference(context);
	}
	
	@Override
	public final Drawable getDrawable(final int id) {
		final Bitmap cacheBitmap = (Bitmap) lruCache.get(Integer.toString(id));
		final Resources resources;
		if((contextRef != null) && ((contextRef.get() instanceof Context))) {
			final Context context = (Context) contextRef.get();
			if(context != null) {
				resources = context.getResources();
			} else {
				resources = null;
			}
		} else {
			resources = null;
		}
		// A new BitmapDrawable is made per call, so callers don't share drawable state such as
		// bounds; only the bitmap is shared.
		return (cacheBitmap == null) || (resources == null) ? null : new BitmapDrawable(resources, cacheBitmap);
	}
	
	@Override
	public final void putDrawable(final int id, final Drawable drawable) {
		Bitmap bitmap = null;
		if(drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// Drawables without an intrinsic size (for example a color, which reports -1) are
			// drawn into a 1x1 bitmap, so createBitmap never gets a zero or negative size.
			bitmap = Bitmap.createBitmap(
					(drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth()),
					(drawable.getIntrinsicHeight() <= 0 ? 1 : drawable.getIntrinsicHeight()),
					Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		if(bitmap != null) {
			lruCache.set(Integer.toString(id), bitmap);
		}
	}
	
	@Override
	public final boolean hasDrawable(final int id) {
		// Checks by reading the entry, which counts as an access and moves it to the most recently
		// used end.
		return lruCache.get(Integer.toString(id)) != null;
	}
}
