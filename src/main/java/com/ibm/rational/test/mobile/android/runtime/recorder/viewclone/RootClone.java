/*
 * One dump: the root clone and the name of its snapshot, both set after construction.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import java.io.Serializable;

/**
 * One hierarchy dump: the clone of the root and the name of the snapshot taken with it.
 */
public class RootClone implements Serializable {

	public CloneBase hierarchy;
	public String snapshotName;
}
