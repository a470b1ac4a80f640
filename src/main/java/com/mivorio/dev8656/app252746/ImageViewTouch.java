package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Pinch to zoom, double tap to zoom in, drag and fling when zoomed; a single tap clicks.
 */
public final class ImageViewTouch extends ImageViewTouchBase {
    float currentScale = 1.0f;
    boolean scaleStarted = false;
    // 1 while a pinch is under way.
    int touchMode = 0;
    final TouchDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ScaleGestureDetector came with API 8.
        scaleDetector = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? new MultiTouchHandler(context) : new ScaleTouchDetector(context);
        scaleDetector.listener = new ImageScaleListener(this);
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each gesture starts with no scale seen yet.
            scaleStarted = false;
        }
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress, taps, double taps and flings are not detected.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // ACTION_UP is only the last finger lifting, so a second finger leaving keeps the
            // pinch mode.
            touchMode = 0;
        }
        // Every event is consumed, so the rest of the gesture keeps coming here.
        return true;
    }

    /**
     * One step further in, back to 1 past the maximum.
     */
    final float computeDoubleTapScale(float scale, float maxZoom) {
        // With maxZoom 4, repeated double taps go 1, 2, 3, 4, then back to 1.
        return scale + 1.0f <= maxZoom ? scale + 1.0f : 1.0f;
    }

    final void animateZoomTo(float scale, float centerX, float centerY, float duration) {
        final float startScale = getScale();
        // The rate is the scale change per unit of duration. Zooming from 1 to 3 over 300 gives
        // about 0.0067.
        handler.post(new ZoomAnimationRunnable(this, duration, System.currentTimeMillis(), startScale,
                (scale - startScale) / duration, centerX, centerY));
    }

    final void smoothScrollBy(float dx, float dy) {
        handler.post(new ScrollToCenterRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * Nothing more than the long click that the view has already performed.
     */
    static void handleLongPress() {
    }
}
