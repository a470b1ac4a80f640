/*
 * Drives touch gestures by hand through synthetic MotionEvents. The first test walks
 * PhotoActivity's zoomable image through a drag at rest, a pinch out, a pinch in past the lower
 * limit, a double tap, a drag while zoomed, and a tap that hides the caption panel across
 * recreation. The other two tests feed MultiTouchHandler raw pointer events and read its private
 * detector by reflection. They check when a pinch starts, which pointer the focus follows, and how
 * the first scale factor is measured. downTime is shared by every event of one gesture and must be
 * reset before each new gesture.
 */
package com.mivorio.dev8656.app252746;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * Down time stamped on every event built; tap and each gesture set it to the current uptime at
     * their first DOWN.
     */
    long downTime;

    /** An event with one pointer per (x, y) pair. */
    MotionEvent event(int action, float... xy) {
        // Pointer i takes xy[2i] and xy[2i+1]; an odd trailing value is ignored.
        final int count = xy.length / 2;
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, matching the index packed into POINTER_DOWN and
            // POINTER_UP actions.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1.0f;
            coords[i].size = 1.0f;
        }
        // No meta keys, buttons, device id, edge flags or flags; precision is 1 on both axes.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private void tap(View view, float x, float y) {
        downTime = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    private static float translateX(ImageViewTouch view) {
        final float[] values = new float[9];
        view.suppMatrix.getValues(values);
        // Reads the horizontal translation of the view's supplementary matrix, which a drag
        // changes once zoomed.
        return values[Matrix.MTRANS_X];
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the posted animation frames until they stop. */
    private static void animate() throws InterruptedException {
        // Runs one queued task at a time with a 10 ms sleep between, stopping once the main looper
        // is idle or after 300 rounds.
        for (int i = 0; i < 300 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static ActivityController open() {
        return Robolectric.buildActivity(PhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("position", 1)).setup();
    }

    @Test
    public void pinchDoubleTapDragAndTapOnThePhoto() throws Exception {
        final ActivityController controller = open();
        final PhotoActivity activity = (PhotoActivity) controller.get();
        final ImageViewTouch image = (ImageViewTouch) activity.findViewById(R.id.photo_image);
        final SlidingPanel panel = (SlidingPanel) activity.findViewById(R.id.photo_panel);

        // At scale 1 a drag moves nothing.
        downTime = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 120));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 160, 120));
        assertEquals(0.0f, translateX(image), 0.01f);
        // Each gesture is followed by a second of looper time, so its posted work has run before
        // the next gesture starts.
        idleFor(1000);

        // Two fingers spread: the image grows.
        downTime = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
        // (1 << 8) puts pointer index 1 in the action's pointer-index bits, so this is the second
        // finger going down at x 300.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 200, 300, 200));
        for (int step = 1; step <= 5; step++) {
            // Each step spreads the fingers 40 pixels further: a span of 200 grows to 400 after
            // five steps.
            image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100 - 20 * step, 200, 300 + 20 * step, 200));
        }
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << 8), 0, 200, 400, 200));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0, 200));
        assertTrue(image.getScale() > 1.2f);
        idleFor(1000);
        // Pinching far in stops at 0.9.
        downTime = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 200));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 0, 200, 900, 200));
        for (int step = 1; step <= 13; step++) {
            // The fingers start 900 apart and close by 50 per step, to 250 after 13 steps; the
            // scale holds at 0.9 anyway.
            image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 25 * step, 200, 900 - 25 * step, 200));
        }
        assertEquals(0.9f, image.getScale(), 0.001f);
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << 8), 325, 200, 575, 200));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 325, 200));
        idleFor(1000);

        // A double tap animates one step further in around the tap.
        tap(image, 120, 150);
        idleFor(100);
        // The second tap comes 100 ms of looper time after the first, inside the double-tap
        // window.
        tap(image, 120, 150);
        animate();
        // From 0.9, the double tap ends at 1.9, a step of 1.
        assertEquals(1.9f, image.getScale(), 0.01f);
        idleFor(1000);

        // Zoomed in, a drag moves the image.
        final float before = translateX(image);
        downTime = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 100));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 140, 100));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 140, 100));
        // With delta 1, assertNotEquals needs the translation to change by more than one pixel.
        assertNotEquals(before, translateX(image), 1.0f);
        idleFor(1000);

        // A tap slides the caption out, and it ends hidden; another brings it back.
        tap(image, 150, 150);
        idleFor(1000);
        assertEquals(View.GONE, panel.getVisibility());
        // recreate saves and restores instance state, so the new panel reads GONE through its
        // saved open flag.
        controller.recreate();
        final SlidingPanel restored = (SlidingPanel) ((PhotoActivity) controller.get()).findViewById(R.id.photo_panel);
        assertEquals(View.GONE, restored.getVisibility());
        tap(((PhotoActivity) controller.get()).findViewById(R.id.photo_image), 150, 150);
        idleFor(1000);
        assertEquals(View.VISIBLE, restored.getVisibility());
    }

    /** A MultiTouchHandler whose scale calls are recorded. */
    private static MultiTouchHandler handler(final List scales) {
        // The listener is set directly and records every scale factor it is given.
        final MultiTouchHandler handler = new MultiTouchHandler(RuntimeEnvironment.getApplication());
        handler.listener = new ScaleListener() {
            public boolean onScale(float scaleFactor, float focusX, float focusY) {
                scales.add(Float.valueOf(scaleFactor));
                return true;
            }
        };
        return handler;
    }

    private static float focusX(MultiTouchHandler handler) throws Exception {
        // detector is private, so reflection reads it; focusX is its current focus.
        final Field field = MultiTouchHandler.class.getDeclaredField("detector");
        field.setAccessible(true);
        return ((MultiTouchDetector) field.get(handler)).focusX;
    }

    @Test
    public void multiTouchWaitsForPointersClearOfTheEdges() throws Exception {
        final List scales = new ArrayList();
        final MultiTouchHandler handler = handler(scales);
        // The first pointer lies in the left edge's slop: the pinch waits, focused on the other.
        handler.onTouchEvent(event(261, 2, 100, 150, 150));
        assertFalse(handler.isInProgress());
        assertEquals(150.0f, focusX(handler), 0.01f);
        // Moving pointer 0 to x 60, clear of the edge, lets the pinch start.
        handler.onTouchEvent(event(MotionEvent.ACTION_MOVE, 60, 100, 200, 150));
        assertTrue(handler.isInProgress());
        handler.onTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 100, 240, 150));
        // Only the second move reports a scale: its span is 210 by 50 (240 minus 30), over the
        // span when pointer 1 went down, 148 by 50 (150 minus 2).
        assertEquals(1, scales.size());
        // The span is measured against the pointers' positions when the second went down.
        assertEquals(Math.hypot(210, 50) / Math.hypot(148, 50), ((Float) scales.get(0)).floatValue(), 0.001f);
    }

    @Test
    public void multiTouchPointerUpFocusesOnThePointerLeftDown() throws Exception {
        final MultiTouchHandler handler = handler(new ArrayList());
        // Both pointers are clear of the edges, so the pinch starts at once.
        handler.onTouchEvent(event(261, 100, 100, 200, 150));
        assertTrue(handler.isInProgress());
        // 262: pointer 1 is lifted, so the focus is pointer 0 and the pinch ends.
        handler.onTouchEvent(event(262, 110, 100, 220, 150));
        assertFalse(handler.isInProgress());
        // Pointer 1 at x 2 is in the slop, so the pinch is held back and focused on pointer 0 at
        // 100.
        handler.onTouchEvent(event(261, 100, 100, 2, 150));
        assertEquals(100.0f, focusX(handler), 0.01f);
        // 6 while held back: pointer 0 is lifted, so the focus is pointer 1.
        handler.onTouchEvent(event(6, 120, 100, 2, 150));
        assertEquals(2.0f, focusX(handler), 0.01f);
        // The held-back press is over, so a one-finger move reads no second pointer.
        handler.onTouchEvent(event(MotionEvent.ACTION_MOVE, 2, 150));
        assertFalse(handler.isInProgress());
    }
}
