/*
 * Transfer record for a step: its uid, its description, the uid of the application it targets, and
 * its parameter array.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testscript;

import com.ibm.jdojo.lang.DojoObject;

/**
 * One step of a test script: played on an application, with its parameters.
 */
public class DeviceTestStep extends DojoObject {

    public String uid;
    public String description;
    public String application_uid;
    public DeviceParameter[] parameters;
}
