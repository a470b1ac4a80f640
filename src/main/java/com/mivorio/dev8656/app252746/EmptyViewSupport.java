package com.mivorio.dev8656.app252746;

import android.view.View;

public interface EmptyViewSupport {
	/**
	 * Implementers handle a click on the given view.
	 */
	void onViewClick(View view);
}
