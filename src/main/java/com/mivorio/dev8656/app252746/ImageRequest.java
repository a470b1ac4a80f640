/*
 * Queued thumbnail job holding the row position to load and the callback that receives the result.
 */
package com.mivorio.dev8656.app252746;

final class ImageRequest {
	public int position;
	public LoadCallback target;
	final ImageLoader owner;
	
	ImageRequest(ImageLoader owner) {
		this.owner = owner;
	}
}
