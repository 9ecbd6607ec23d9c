/*
 * A grammar action on one view, identified by a CloneReference.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

/**
 * An action on a view; isListen tells that an application listener received it.
 */
public class ViewAction extends GrammarAction {

	public CloneReference target;
	public boolean isListen;

	public ViewAction(String actionName, CloneReference target) {
		// The hierarchy index is read from the reference, so target must not be null.
		super(actionName, target.hierarchyUID);
		this.target = target;
	}

	public ViewAction(String actionName, CloneReference target, long startTime, long endTime) {
		super(actionName, target.hierarchyUID, startTime, endTime);
		this.target = target;
	}
}
