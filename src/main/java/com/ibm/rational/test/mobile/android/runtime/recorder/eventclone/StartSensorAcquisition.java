/*
 * Marks the start of recording a sensor's values. The sensor name and first timestamp are set
 * after construction.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

/**
 * The start of the acquisition of a sensor's values.
 */
public class StartSensorAcquisition extends BaseAction {

	public long firstTimestamp;
	public String sensorName;

	public StartSensorAcquisition(int hierarchyIndex) {
		super(hierarchyIndex);
	}
}
