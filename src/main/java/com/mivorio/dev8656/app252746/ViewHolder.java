/*
 * Per-row cache of child views so that getView reuses them instead of searching the row each time.
 */
package com.mivorio.dev8656.app252746;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView titleView = null;
	TextView subtitleView = null;
	ImageView thumbnailView = null;
	int position = 0;
}
