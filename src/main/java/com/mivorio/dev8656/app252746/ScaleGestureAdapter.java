/*
 * Forwards each step from the platform ScaleGestureDetector, with its scale factor and focus
 * point, to the owner's ScaleListener and passes the listener's result back.
 */
package com.mivorio.dev8656.app252746;

import android.view.ScaleGestureDetector;

final class ScaleGestureAdapter extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ScaleTouchDetector owner;

    ScaleGestureAdapter(ScaleTouchDetector scaleTouchDetector) {
        this.owner = scaleTouchDetector;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        return this.owner.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }
}
