package com.mivorio.dev8656.app252746;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a loaded icon on a row's ImageView unless the row has since been reused for another
 * position.
 */
final class ThumbnailLoadCallback implements LoadCallback {
	final ImageView view;
	final int position;
	
	ThumbnailLoadCallback(ImageView view, int position) {
		this.view = view;
		this.position = position;
	}
	
	@Override
	public final void onLoad(Drawable drawable) {
		// The tag holds the position the row shows. A reused row carries another tag, so its icon
		// is dropped. The tag is cleared once set, so a second load for the same position is
		// ignored.
		if(Integer.valueOf(position).equals(view.getTag())) {
			view.setImageDrawable(drawable);
			view.setTag(null);
		}
	}
}
