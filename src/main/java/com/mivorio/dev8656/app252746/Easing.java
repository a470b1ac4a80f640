/*
 * Cubic ease-out curve: it gives 0 at time 0, diff at final_time, and 0.875·diff halfway.
 */
package com.mivorio.dev8656.app252746;

public final class Easing {
	public static float easeOutCubic(float time, float diff, float final_time) {
		final float temp = time / final_time - 1.0f;
		return (temp * temp * temp + 1.0f) * diff;
	}
}
