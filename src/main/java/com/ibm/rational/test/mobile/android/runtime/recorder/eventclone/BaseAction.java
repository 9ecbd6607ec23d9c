/*
 * The common base of recorded actions: start and end times in epoch milliseconds, plus the
 * hierarchy index.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

import java.io.Serializable;

/**
 * A recorded action, stored in the recording zip. Its hierarchy index is above 0 when a view
 * hierarchy was captured for it.
 */
public abstract class BaseAction implements Serializable {

	public long timestamp;
	public long endTime;
	public int hierarchyIndex;

	public BaseAction() {
		// Start and end are equal until a caller sets endTime.
		timestamp = System.currentTimeMillis();
		endTime = timestamp;
	}

	public BaseAction(int hierarchyIndex) {
		this();
		this.hierarchyIndex = hierarchyIndex;
	}

	/**
	 * This constructor does not call this(), so the clock is never read and the given times are
	 * kept as they are.
	 */
	public BaseAction(int hierarchyIndex, long startTime, long endTime) {
		this.hierarchyIndex = hierarchyIndex;
		this.timestamp = startTime;
		this.endTime = endTime;
	}
}
