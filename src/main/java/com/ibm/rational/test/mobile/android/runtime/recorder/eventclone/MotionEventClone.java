/*
 * A serializable copy of a touch event: down time, action code, event time, and one TouchPoint per
 * pointer.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

import java.io.Serializable;

/**
 * A copy of a motion event.
 */
public class MotionEventClone implements Serializable {

	public long downTime;
	public int action;
	/**
	 * The constructor stores the array reference as passed.
	 */
	public TouchPoint[] pointers;
	public long eventTime;

	public MotionEventClone(long downTime, int action, TouchPoint[] pointers, long eventTime) {
		this.downTime = downTime;
		this.action = action;
		this.pointers = pointers;
		this.eventTime = eventTime;
	}
}
