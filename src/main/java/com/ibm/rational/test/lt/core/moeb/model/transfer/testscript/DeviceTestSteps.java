/*
 * Same shape as a test script, a single steps array, but used as a reply batch.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testscript;

import com.ibm.jdojo.lang.DojoObject;

/**
 * The next steps sent by the agent to the device, as an answer to a request for the next step.
 */
public class DeviceTestSteps extends DojoObject {

    public DeviceTestStep[] steps;
}
