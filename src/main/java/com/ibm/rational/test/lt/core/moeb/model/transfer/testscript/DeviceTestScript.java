/*
 * Transfer record holding a single array of steps, with no logic of its own.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testscript;

import com.ibm.jdojo.lang.DojoObject;

/**
 * A test script sent by the agent to the device: the steps to play, in order.
 */
public class DeviceTestScript extends DojoObject {

    public DeviceTestStep[] steps;
}
