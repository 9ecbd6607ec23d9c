/*
 * Lazily created singleton whose synchronized method writes a location fix as a SystemAction onto
 * the storage engine's event stream, so fixes arriving from several threads do not interleave
 * their writes.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.location.Location;

import com.ibm.rational.test.mobile.android.runtime.Constants;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActionParameter;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.SystemAction;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

/**
 * Writes the events that are not user actions, such as location fixes, into the recording's event
 * stream.
 */
public class EventCloner {

	private static EventCloner instance;

	public static EventCloner getInstance() {
		if (instance == null) {
			instance = new EventCloner();
		}
		return instance;
	}

	/**
	 * A location fix given to the application becomes a gpsfix action, at the time of the fix.
	 */
	public synchronized void recordLocatorEvent(Location location) {
		ActionRecorder recorder = ActionRecorder.instance();
		// When there is no recorder yet or no open stream, the fix is dropped without any trace.
		ObjectOutputStream stream = recorder == null ? null : recorder.getStorageEngine().getEventStream();
		if (stream != null) {
			SystemAction fix = new SystemAction(Constants.GPSFIX_ACTION_ID, 0);
			// Timestamp and end time both take the fix time from the Location, so the action has
			// zero duration.
			fix.timestamp = location.getTime();
			fix.endTime = fix.timestamp;
			fix.parameters = new Hashtable<String, ActionParameter>();
			fix.parameters.put(Constants.GPSFIX_LATITUDE_PARAM_ID, new ActionParameter("double", location.getLatitude()));
			fix.parameters.put(Constants.GPSFIX_LONGITUDE_PARAM_ID, new ActionParameter("double", location.getLongitude()));
			try {
				stream.writeObject(fix);
				// Flushed for each fix so the object reaches the stream at once; on a write error
				// the fix is traced and lost.
				stream.flush();
			} catch (IOException e) {
				RecorderUtils.traceException(e);
			}
		}
	}
}
