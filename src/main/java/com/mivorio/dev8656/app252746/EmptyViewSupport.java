package com.mivorio.dev8656.app252746;

import android.view.View;

public interface EmptyViewSupport {
	/**
	 * Implementers show the given view while they have no content.
	 */
	void applyEmptyView(View view);
}
