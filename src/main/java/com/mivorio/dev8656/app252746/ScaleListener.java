/*
 * Receives one pinch step: its relative scale factor and focus point.
 */
package com.mivorio.dev8656.app252746;

public interface ScaleListener {
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
