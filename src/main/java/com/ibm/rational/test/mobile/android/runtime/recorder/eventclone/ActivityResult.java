/*
 * Adds the result code to the fields of ActivityForResult, and is serialized the same way.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

/**
 * The result an activity received, with its intent.
 */
public class ActivityResult extends ActivityForResult {

	public int resultCode;
}
