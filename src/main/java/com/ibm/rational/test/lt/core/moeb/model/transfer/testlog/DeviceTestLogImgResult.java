package com.ibm.rational.test.lt.core.moeb.model.transfer.testlog;

import com.ibm.jdojo.lang.DojoObject;

/**
 * The result of an image matching made during a test step.
 */
public class DeviceTestLogImgResult extends DojoObject {
}
