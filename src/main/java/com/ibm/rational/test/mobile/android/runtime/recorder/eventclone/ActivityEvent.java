/*
 * Kinds of activity event, stored in ActivityLife and ActivityForResult records.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

/**
 * The activity events that the recorder records.
 */
public enum ActivityEvent {
	Create, Start, Resume, Pause, Stop, Destroy, StartForResult, Result
}
