/*
 * Five named states a touch interaction can be in.
 */
package com.mivorio.dev8656.app252746;

public enum TouchState {
	Center,
	Move,
	Zoom,
	Layout,
	Reset
}
