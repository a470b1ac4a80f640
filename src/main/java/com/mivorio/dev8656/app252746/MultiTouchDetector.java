/*
 * Tracks a two-pointer gesture from a previous and a current MotionEvent. It derives the span
 * vector between pointers 0 and 1, the focus midpoint, the time between events and the summed
 * pressures. Span lengths are computed lazily and cached, with -1 marking them stale after each
 * updateFromEvent. reset recycles both held events and clears the gesture flags.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchDetector {
	MotionEvent prevEvent;
	float focusX;
	float focusY;
	float pressureSum;
	float prevPressureSum;
	long timeDelta;
	float scaleFactor;
	float edgeSlop;
	boolean sloppyGesture;
	MultiTouchListener listener;
	float rightSlopEdge;
	float bottomSlopEdge;
	boolean inProgress;
	Context context;
	
	/**
	 * -1 marks a span not yet computed since the last updateFromEvent; a real span is never
	 * negative.
	 */
	private float previousSpanCache;
	private float currentSpanCache;
	private float prevSpanDeltaX;
	private float prevSpanDeltaY;
	private float spanDeltaXCurrent;
	private float spanDeltaYCurrent;
	private MotionEvent currentEvent;
	
	public MultiTouchDetector(Context context, MultiTouchListener listener) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		this.context = context;
		this.listener = listener;
		edgeSlop = configuration.getScaledEdgeSlop();
	}
	
	static float getSecondRawX(MotionEvent event) {
		return event.getX(0) - event.getRawX() + event.getX(1);
	}
	
	static float getSecondRawY(MotionEvent event) {
		return event.getY(0) - event.getRawY() + event.getY(1);
	}
	
	/**
	 * Both held events came from MotionEvent.obtain, so they are recycled here. The fields are
	 * nulled so that a later call does not recycle them again.
	 */
	final void reset() {
		if(prevEvent != null) {
			prevEvent.recycle();
			prevEvent = null;
		}
		if(currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}
		sloppyGesture = false;
		inProgress = false;
	}
	
	/**
	 * For example, pointers 30 px apart in x and 40 in y give a span of 50, computed once and
	 * reused until the next event.
	 */
	public final float getCurrentSpan() {
		if(currentSpanCache == -1.0f) {
			float dx = spanDeltaXCurrent;
			float dy = spanDeltaYCurrent;
			currentSpanCache = (float) Math.sqrt(dx * dx + dy * dy);
		}
		return currentSpanCache;
	}
	
	public final float getPreviousSpan() {
		if(previousSpanCache == -1.0f) {
			float dx = prevSpanDeltaX;
			float dy = prevSpanDeltaY;
			previousSpanCache = (float) Math.sqrt(dx * dx + dy * dy);
		}
		return previousSpanCache;
	}
	
	final void updateFromEvent(MotionEvent event) {
		if(currentEvent != null) { 
			currentEvent.recycle();
		}
		// A copy is kept because the framework may recycle the passed event after dispatch.
		currentEvent = MotionEvent.obtain(event);
		currentSpanCache = -1.0f;
		previousSpanCache = -1.0f;
		scaleFactor = -1.0f;
		// prevEvent must already hold an event with at least two pointers; this method reads it
		// but never sets it.
		MotionEvent prev = prevEvent;
		float prevIndex0X = prev.getX(0);
		float prevIndex0Y = prev.getY(0);
		float prevIndex1X = prev.getX(1);
		float prevIndex1Y = prev.getY(1);
		float eventIndex0X = event.getX(0);
		float eventIndex0Y = event.getY(0);
		float eventIndex1X = event.getX(1);
		float eventIndex1Y = event.getY(1);
		spanDeltaXCurrent = eventIndex1X - eventIndex0X;
		spanDeltaYCurrent = eventIndex1Y - eventIndex0Y;
		prevSpanDeltaX = prevIndex1X - prevIndex0X;
		prevSpanDeltaY = prevIndex1Y - prevIndex0Y;
		// The focus is the midpoint of the two pointers: pointer 0's position plus half the span
		// vector.
		focusX = spanDeltaXCurrent * 0.5f + eventIndex0X;
		focusY = spanDeltaYCurrent * 0.5f + eventIndex0Y;
		// Milliseconds between the previous and current events, from their event times.
		timeDelta = event.getEventTime() - prev.getEventTime();
		pressureSum = event.getPressure(0) + event.getPressure(1);
		prevPressureSum = prev.getPressure(0) + prev.getPressure(1);
	}
}
