/*
 * MultiTouchListener that accepts every scale event without acting on it; subclasses can override
 * onScale.
 */
package com.mivorio.dev8656.app252746;

public class SimpleMultiTouchListener implements MultiTouchListener {
	@Override
	public boolean onScale(MultiTouchDetector detector) {
		return true;
	}
}
