/*
 * One pointer of a touch: its id and its x and y position, stored as given.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

import java.io.Serializable;

/**
 * One pointer of a motion event.
 */
public class TouchPoint implements Serializable {

	public int pointerId;
	public float x;
	public float y;

	public TouchPoint(int pointerId, float x, float y) {
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}
}
