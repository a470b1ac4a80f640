/*
 * Single-method callback that receives the MultiTouchDetector during a scale gesture.
 */
package com.mivorio.dev8656.app252746;

public interface MultiTouchListener {
	boolean onScale(MultiTouchDetector detector); 
}
