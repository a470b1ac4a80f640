/*
 * Base for touch gesture detectors that report pinch steps to the ScaleListener held in the
 * package-visible listener field.
 */
package com.mivorio.dev8656.app252746;

import android.view.MotionEvent;

public abstract class TouchDetector {
    ScaleListener listener;

    public abstract boolean isInProgress();

    public abstract boolean onTouchEvent(MotionEvent motionEvent);
}
