/*
 * Carries a step's identity fields (uid, description and application uid) but no parameters.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testscript;

import com.ibm.jdojo.lang.DojoObject;

/**
 * A part of a test script that stands for steps not sent to the device.
 */
public class DeviceTestStub extends DojoObject {

    public String uid;
    public String description;
    public String application_uid;
}
