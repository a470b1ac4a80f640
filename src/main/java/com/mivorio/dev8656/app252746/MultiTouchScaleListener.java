/*
 * Bridges MultiTouchDetector scale steps to the handler's ScaleListener. A scale factor of -1
 * marks it as not yet computed; the factor is then the current span over the previous one, e.g.
 * 300/200 gives 1.5.
 */
package com.mivorio.dev8656.app252746;

final class MultiTouchScaleListener extends SimpleMultiTouchListener {
    final MultiTouchHandler handler;

    MultiTouchScaleListener(MultiTouchHandler multiTouchHandler) {
        this.handler = multiTouchHandler;
    }

    @Override
    public final boolean onScale(MultiTouchDetector detector) {
        if (detector.scaleFactor == -1.0f) {
            float currSpan = detector.getCurrentSpan();
            detector.scaleFactor = currSpan / detector.getPreviousSpan();
        }
        return this.handler.listener.onScale(detector.scaleFactor, detector.focusX, detector.focusY);
    }
}
