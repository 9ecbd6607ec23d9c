/*
 * A serializable record of screen timing after an action: three time values and a count of
 * progress indicators, all set once by the constructor.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

import java.io.Serializable;

/**
 * What happened on screen after an action: when the UI was first idle, how many progress bars
 * showed, when they were gone, when the target view's flags last changed.
 */
public class ActionSyncInfo implements Serializable {

	public long firstIdleTimeSincePreviousAction;
	public int shownPendingProgresses;
	public long visualBusyGoneTimestamp;
	public long viewFlagsChangedTimestamp;

	/**
	 * All four values are stored as given; nothing is checked or derived here.
	 */
	public ActionSyncInfo(long firstIdleTimeSincePreviousAction, int shownPendingProgresses, long visualBusyGoneTimestamp, long viewFlagsChangedTimestamp) {
		this.firstIdleTimeSincePreviousAction = firstIdleTimeSincePreviousAction;
		this.shownPendingProgresses = shownPendingProgresses;
		this.visualBusyGoneTimestamp = visualBusyGoneTimestamp;
		this.viewFlagsChangedTimestamp = viewFlagsChangedTimestamp;
	}
}
