/*
 * Turns raw touch events into pinch-scale callbacks. All gesture state is kept in a
 * MultiTouchDetector shared with MultiTouchScaleListener. Before a gesture runs, a second-pointer
 * press either starts it or, when a pointer lies in the edge slop margin, marks it sloppy. Later
 * moves re-check both pointers and start the gesture once both are clear. While it runs, moves
 * update the detector and call the scale listener, and a pointer lift or cancel ends it.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

final class MultiTouchHandler extends TouchDetector {
    /**
     * Holds all gesture state; this class reads and writes its fields directly.
     */
    private MultiTouchDetector detector;

    public MultiTouchHandler(Context context) {
        // The listener gets this handler so it can reach the inherited listener field, which must
        // be set before scale callbacks happen.
        this.detector = new MultiTouchDetector(context, new MultiTouchScaleListener(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int pointerIndex = 0;
        // The action is not masked, so the pointer constants below match only exact values,
        // including their pointer index bits.
        int action = event.getAction();
        if (!detector.inProgress) {
            // ACTION_POINTER_2_DOWN is ACTION_POINTER_DOWN with pointer index 1 in bits 8 to 15.
            if (action != MotionEvent.ACTION_POINTER_DOWN && action != MotionEvent.ACTION_POINTER_2_DOWN || event.getPointerCount() < 2) {
                // sloppyGesture means a two-finger press was held back because a pointer
                // was in the edge margin.
                if (action == MotionEvent.ACTION_MOVE && detector.sloppyGesture) {
                    float edgeSlop = detector.edgeSlop;
                    float rightSlopEdge = detector.rightSlopEdge;
                    float bottomSlopEdge = detector.bottomSlopEdge;
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    float secondRawX = MultiTouchDetector.getSecondRawX(event);
                    float secondRawY = MultiTouchDetector.getSecondRawY(event);
                    // A pointer is unreliable when it lies within the slop margin of the screen edges.
                    boolean firstSloppy = rawX < edgeSlop || rawY < edgeSlop || rawX > rightSlopEdge || rawY > bottomSlopEdge;
                    boolean secondSloppy = secondRawX < edgeSlop || secondRawY < edgeSlop || secondRawX > rightSlopEdge || secondRawY > bottomSlopEdge;
                    // When both pointers are in the margin no usable focus exists, so -1 marks
                    // that; when one is, the focus follows the other pointer in view coordinates.
                    if (firstSloppy && secondSloppy) {
                        detector.focusX = -1.0f;
                        detector.focusY = -1.0f;
                    } else if (firstSloppy) {
                        detector.focusX = event.getX(1);
                        detector.focusY = event.getY(1);
                    } else if (secondSloppy) {
                        detector.focusX = event.getX(0);
                        detector.focusY = event.getY(0);
                    } else {
                        // Both pointers are now clear, so the next events take the in-progress
                        // branch.
                        detector.sloppyGesture = false;
                        detector.inProgress = true;
                    }
                } else if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_2_UP) && detector.sloppyGesture) {
                    // Bits 8 to 15 hold the lifted pointer's index. For ACTION_POINTER_2_UP it is
                    // 1, so pointer 0 remains. For ACTION_POINTER_UP it is 0, so pointer 1
                    // remains.
                    if ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 0) {
                        pointerIndex = 1;
                    }
                    detector.focusX = event.getX(pointerIndex);
                    detector.focusY = event.getY(pointerIndex);
                    // The held-back press is over: later moves may have a single pointer.
                    detector.reset();
                }
            } else {
                // Slop edges are recomputed from the current display size on each second-pointer
                // press. For example, a width of 1080 and an edgeSlop of 30 give a rightSlopEdge
                // of 1050, so a raw x of 1060 counts as sloppy.
                DisplayMetrics metrics = detector.context.getResources().getDisplayMetrics();
                detector.rightSlopEdge = metrics.widthPixels - detector.edgeSlop;
                detector.bottomSlopEdge = metrics.heightPixels - detector.edgeSlop;
                detector.reset();
                // The event is copied with obtain because the framework may reuse the passed
                // event; prevEvent is the baseline for later steps.
                detector.prevEvent = MotionEvent.obtain(event);
                // The baseline and the current event are the same, so elapsed time starts at zero.
                detector.timeDelta = 0;
                detector.updateFromEvent(event);
                float edgeSlop = detector.edgeSlop;
                float rightSlopEdge = detector.rightSlopEdge;
                float bottomSlopEdge = detector.bottomSlopEdge;
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float secondRawX = MultiTouchDetector.getSecondRawX(event);
                float secondRawY = MultiTouchDetector.getSecondRawY(event);
                boolean firstSloppy = rawX < edgeSlop || rawY < edgeSlop || rawX > rightSlopEdge || rawY > bottomSlopEdge;
                boolean secondSloppy = secondRawX < edgeSlop || secondRawY < edgeSlop || secondRawX > rightSlopEdge || secondRawY > bottomSlopEdge;
                if (firstSloppy && secondSloppy) {
                    detector.focusX = -1.0f;
                    detector.focusY = -1.0f;
                    detector.sloppyGesture = true;
                } else if (firstSloppy) {
                    detector.focusX = event.getX(1);
                    detector.focusY = event.getY(1);
                    detector.sloppyGesture = true;
                } else if (secondSloppy) {
                    detector.focusX = event.getX(0);
                    detector.focusY = event.getY(0);
                    detector.sloppyGesture = true;
                } else {
                    detector.inProgress = true;
                }
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    detector.updateFromEvent(event);
                    // A step is reported only while pressureSum exceeds 0.67 of prevPressureSum;
                    // 0.5 against 1.0 is skipped. prevEvent is replaced only when the listener
                    // accepts the step, so a rejected step keeps the older baseline.
                    if (detector.pressureSum / detector.prevPressureSum > 0.67f && detector.listener.onScale(detector)) {
                        // The old copy is recycled before it is replaced, returning it to the
                        // pool.
                        detector.prevEvent.recycle();
                        detector.prevEvent = MotionEvent.obtain(event);
                    }
                    break;
                // A cancel ends the gesture.
                case MotionEvent.ACTION_CANCEL:
                    detector.reset();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_2_UP:
                    detector.updateFromEvent(event);
                    // Same index rule as the sloppy branch: the focus moves to the pointer that
                    // stays down.
                    if ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 0) {
                        pointerIndex = 1;
                    }
                    detector.focusX = event.getX(pointerIndex);
                    detector.focusY = event.getY(pointerIndex);
                    detector.reset();
                    break;
                default:
                    break;
            }
        }
        // Every event is reported as handled, whichever branch ran.
        return true;
    }

    @Override
    public final boolean isInProgress() {
        return this.detector.inProgress;
    }
}
