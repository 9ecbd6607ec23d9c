/*
 * A callback that adjusts a dumped clone hierarchy before it is written.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils;

import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.CloneBase;

/**
 * Fixes up a dumped hierarchy before it is written.
 */
public interface ClonePatcher {

	void patch(CloneBase hierarchy);
}
