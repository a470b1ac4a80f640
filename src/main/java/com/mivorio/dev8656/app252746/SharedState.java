/*
 * Holder of two static int values, primary and secondary, shared within the package.
 */
package com.mivorio.dev8656.app252746;

public final class SharedState {
	static int primary;
	static int secondary;
}
