/*
 * Tests DeviceTestLogEvent. A new event copies the uid, description and application uid of its
 * step, or the uid of a stub, and turns a message key with its arguments into the first entry.
 * Merging another event keeps the more severe status, and puts the other event's entries and image
 * results first.
 */
package com.ibm.rational.test.lt.core.moeb.model.transfer.testlog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.rational.test.lt.core.moeb.model.transfer.testlog.DeviceTestLogEvent.TestLogStatus;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestStep;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestStub;
import org.junit.Test;

public class DeviceTestLogEventTest {

    /**
     * Fills the three step fields that the tests expect to find copied into an event.
     */
    private static DeviceTestStep step() {
        DeviceTestStep step = new DeviceTestStep();
        step.uid = "step-1";
        step.description = "Tap OK";
        step.application_uid = "app-1";
        return step;
    }

    @Test
    public void anEventCarriesItsStepAndMessage() {
        DeviceTestLogEvent event = new DeviceTestLogEvent(step(), TestLogStatus.SUCCESS, "tapped", "OK");
        assertEquals("step-1", event.teststep_uid);
        assertEquals("Tap OK", event.description);
        assertEquals("app-1", event.application_uid);
        assertEquals("tapped", event.entries[0].key);
        assertArrayEquals(new String[] { "OK" }, event.entries[0].args);
        assertNull(new DeviceTestLogEvent(step(), TestLogStatus.SUCCESS, "").entries);

        DeviceTestStub stub = new DeviceTestStub();
        stub.uid = "stub-1";
        // A stub works in place of a step, and a null message key still builds an event.
        assertEquals("stub-1", new DeviceTestLogEvent(stub, TestLogStatus.ERROR, null).teststep_uid);
    }

    @Test
    public void mergingKeepsTheMoreSevereStatusAndPutsTheOtherEntriesFirst() {
        DeviceTestLogEvent event = new DeviceTestLogEvent(step(), TestLogStatus.FAILURE, "a");
        // Each event gets one image result, so the merge's order of image results can be checked.
        event.imageMatchingResults = new DeviceTestLogImgResult[] { new DeviceTestLogImgResult() };
        DeviceTestLogEvent other = new DeviceTestLogEvent(step(), TestLogStatus.SUCCESS, "c");
        DeviceTestLogImgResult otherImage = new DeviceTestLogImgResult();
        other.imageMatchingResults = new DeviceTestLogImgResult[] { otherImage };

        // Trace: FAILURE merged with SUCCESS stays FAILURE; the entries become [c, a], with the
        // other event's entry first; the image results start with the other event's result.
        event.mergeStatusAndMessage(other);
        assertEquals(TestLogStatus.FAILURE, event.status);
        assertEquals("c", event.entries[0].key);
        assertEquals("a", event.entries[1].key);
        assertEquals(otherImage, event.imageMatchingResults[0]);

        // The more severe status wins in this direction too: SUCCESS merged with FATAL becomes
        // FATAL, so severity decides and not which event receives the call.
        other.mergeStatusAndMessage(new DeviceTestLogEvent(step(), TestLogStatus.FATAL, "z"));
        assertEquals(TestLogStatus.FATAL, other.status);
        // The merge leaves additionalEntries null on the receiving event.
        assertNull(event.additionalEntries);
    }
}
