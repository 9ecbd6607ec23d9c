/*
 * Records one lifecycle event of a named activity.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

/**
 * A lifecycle event of an activity.
 */
public class ActivityLife extends BaseAction {

	public String activityName;
	public ActivityEvent event;

	public ActivityLife() {
	}

	/**
	 * The timestamps come from BaseAction and are read from the clock at construction.
	 */
	public ActivityLife(int hierarchyIndex) {
		super(hierarchyIndex);
	}
}
