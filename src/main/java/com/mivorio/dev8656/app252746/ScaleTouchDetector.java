/*
 * Adapts the platform ScaleGestureDetector to TouchDetector. Touch events and progress queries go
 * straight through, and ScaleGestureAdapter routes scale steps to the inherited listener field,
 * which must be set before events arrive.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleTouchDetector extends TouchDetector {
    private ScaleGestureDetector detector;

    public ScaleTouchDetector(Context context) {
        this.detector = new ScaleGestureDetector(context, new ScaleGestureAdapter(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }

    @Override
    public final boolean isInProgress() {
        return this.detector.isInProgress();
    }
}
