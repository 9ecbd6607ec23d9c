/*
 * A serializable pair of uids that locates a view clone within a hierarchy dump.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

import java.io.Serializable;

/**
 * Points at the clone of a view in a hierarchy dump; (0, 0) is a bad reference.
 */
public class CloneReference implements Serializable {

	/**
	 * Filled from a clone's viewUid and hierarchyUid, as SpinnerPatch does.
	 */
	public int viewUID;
	public int hierarchyUID;

	public CloneReference(int viewUID, int hierarchyUID) {
		this.viewUID = viewUID;
		this.hierarchyUID = hierarchyUID;
	}
}
