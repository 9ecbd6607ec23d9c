package com.ibm.rational.test.lt.core.moeb.model.transfer.testlog;

import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestStep;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestStub;

/**
 * Represents log data that is used to transfer basic information from the device to the host.<br>
 */

public class DeviceTestLogEvent extends DeviceTestLog {

	/**
	 * The order runs from least to most severe, and mergeStatusAndMessage relies on it, so
	 * reordering changes which status a merge keeps.
	 */
	public enum TestLogStatus {
		INCONCLUSIVE, SUCCESS, FAILURE, ERROR, FATAL
	}

	public String application_uid;
	public String teststep_uid;

	public TestLogStatus status;
	
	public String testSuite;

	/**
	 * The test step's description.
	 */
	@AsXmlNode
	public String description;
	/**
	 * Every message of an executed teststep is part of the array.
	 */
	@NotAnXmlAttribute
	public DeviceTestLogEntry[] entries;

	/**
	 * The String for the message of the verdict.
	 */
	@AsXmlNode
	public String verdictMessage;

	/**
	 * Additional messages of an executed teststep.
	 */
	@NotAnXmlAttribute
	public DeviceTestLogEntry[] additionalEntries;

	/**
	 * The String for the message of the additional information messages.
	 */
	@AsXmlNode
	public String additionalMessage;

	/**
	 * Results of image matching for this log.
	 */
	@AsXmlNode("imageMatchingResult")
	public DeviceTestLogImgResult[] imageMatchingResults;

	public boolean isThinkStep;

	/**
	 * Indicates that end to end monitoring was enabled for this test execution.
	 */
	public boolean isE2EEnabled;

	/**
	 * Is this a recovery DeviceTestLogEvent.
	 */
	public boolean isRecovery;

	/**
	 * E2E log entries created by the step.
	 */
	@NotAnXmlAttribute
	public E2ELogEntry[] e2elogs;
	
	public DeviceTestLogEvent() {
	}

	public DeviceTestLogEvent(DeviceTestStep ts) {
		init(ts);
	}

	public DeviceTestLogEvent(DeviceTestStep ts, TestLogStatus status, String key, String... args) {
		this.status = status;
		// A null or empty key leaves entries null rather than an empty array.
		if (key != null && key.length() > 0) {
			entries = new DeviceTestLogEntry[1];
			entries[0] = new DeviceTestLogEntry(key, args);
		}
		init(ts);
	}

	/**
	 * Timestamp is taken at construction, not when the step ran.
	 */
	private void init(DeviceTestStep ts) {
		timestamp = System.currentTimeMillis();
		teststep_uid = ts.uid;
		description = ts.description;
		application_uid = ts.application_uid;
	}

	public DeviceTestLogEvent(DeviceTestStub stub, TestLogStatus status, String key, String... args) {

		this.status = status;
		if (key != null && key.length() > 0) {
			entries = new DeviceTestLogEntry[1];
			entries[0] = new DeviceTestLogEntry(key, args);
		}
		init(stub);
	}

	private void init(DeviceTestStub stub) {
		timestamp = System.currentTimeMillis();
		teststep_uid = stub.uid;
		description = stub.description;
		application_uid = stub.application_uid;
	}

	public void mergeStatusAndMessage(DeviceTestLogEvent other) {
		// Enum order acts as severity: the later constant wins, so both statuses must be non-null
		// or this throws.
		if (other.status.ordinal() > this.status.ordinal())
			this.status = other.status;
		this.mergeMessage(other);
	}

	/**
	 * Status and description are left unchanged here.
	 */
	public void mergeMessage(DeviceTestLogEvent other) {
		this.entries = mergeEntries(entries, other.entries);
		additionalEntries = mergeEntries(additionalEntries, other.additionalEntries);
		this.imageMatchingResults = mergeImageMatchingResults(imageMatchingResults, other.imageMatchingResults);
	}

	public DeviceTestLogEntry[] mergeEntries(DeviceTestLogEntry[] thisEntries, DeviceTestLogEntry[] otherEntries) {
		if(otherEntries != null){
			if (thisEntries == null) {
				// The other array is returned itself, not copied, so both events then share it.
				return otherEntries;
			} else {
				// The other event's entries come first, then this one's; for example this [a, b]
				// merged with other [c] gives [c, a, b].
				DeviceTestLogEntry[] newEntries = new DeviceTestLogEntry[otherEntries.length + thisEntries.length];
				System.arraycopy(otherEntries, 0, newEntries, 0, otherEntries.length);
				System.arraycopy(thisEntries, 0, newEntries, otherEntries.length, thisEntries.length);
				return newEntries;
			}
		}
		return thisEntries;
	}

	public DeviceTestLogImgResult[] mergeImageMatchingResults(DeviceTestLogImgResult[] thisResults, DeviceTestLogImgResult[] otherResults){
		if(otherResults != null){
			if(thisResults != null){
				// Same order as mergeEntries: the other event's results come before this one's.
				DeviceTestLogImgResult[] newResults = new DeviceTestLogImgResult[otherResults.length + thisResults.length];
				System.arraycopy(otherResults, 0, newResults, 0, otherResults.length);
				System.arraycopy(thisResults, 0, newResults, otherResults.length, thisResults.length);
				return newResults;
			}
			else return otherResults;
		}
		return thisResults;
	}
}
