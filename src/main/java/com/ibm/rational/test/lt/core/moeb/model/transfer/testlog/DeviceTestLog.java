/*
 * Log record base holding only a long timestamp for subclasses to share.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testlog;

import com.ibm.jdojo.lang.DojoObject;

/**
 * Base class of the log records sent from the device to the host.
 */
public class DeviceTestLog extends DojoObject {

	public long timestamp;
}
