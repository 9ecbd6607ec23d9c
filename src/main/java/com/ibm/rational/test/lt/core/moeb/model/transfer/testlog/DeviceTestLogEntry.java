/*
 * Log message as a key plus string arguments; the varargs constructor keeps the given array as is,
 * and the empty one leaves both fields null.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testlog;

import com.ibm.jdojo.lang.DojoObject;

/**
 * One message of a test log: a message key and its arguments.
 */
public class DeviceTestLogEntry extends DojoObject {

	public String key;
	public String[] args;

	public DeviceTestLogEntry() {
	}

	public DeviceTestLogEntry(String key, String... args) {
		this.key = key;
		this.args = args;
	}
}
