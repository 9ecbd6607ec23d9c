package com.ibm.rational.test.lt.core.moeb.model.transfer.testlog;

import com.ibm.jdojo.lang.DojoObject;

/**
 * An end to end monitoring entry created by a test step.
 */
public class E2ELogEntry extends DojoObject {
}
