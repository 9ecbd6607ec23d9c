/*
 * Tests the messaging between ServiceUtils and the agent bound in Robolectric. Requests and logs
 * reach the agent as Messages with integer codes and a Bundle of named values. Replies the agent
 * was primed with, a test script or steps as JSON, are parsed and published through observables
 * that a test observer counts. Nothing is delivered until the main looper is idled, which is why
 * each test idles before reading agent.received.
 */
package com.ibm.rational.test.mobile.android.runtime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestScript;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestSteps;
import com.ibm.rational.test.lt.core.moeb.services.transfer.json.JSONUtils;
import com.ibm.rational.test.lt.core.moeb.services.transfer.json.JSONUtilsTest;
import com.ibm.rational.test.lt.core.moeb.services.transfer.log.LogLevel;
import com.ibm.rational.test.mobile.android.client.ui.RMOTAgentService;
import com.ibm.rational.test.mobile.android.runtime.recorder.RecorderUtils;
import com.ibm.rational.test.mobile.android.runtime.recorder.Recordings;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceUtilsTest {

    private RMOTAgentService agent;
    private Context context;
    private final List<Object> notified = new ArrayList<Object>();
    /**
     * Records only the notified value, so notified.size() counts deliveries.
     */
    private final Observer observer = (data, value) -> notified.add(value);

    @Before
    public void bindAgent() throws Exception {
        // Clears ServiceUtils' static instance, messenger and connection, so each test connects
        // anew.
        Recordings.newProcess();
        context = RuntimeEnvironment.getApplication();
        agent = RMOTAgentService.bind(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the log messages of this code, as level: text. */
    private List<String> logs(int what) {
        List<String> texts = new ArrayList<String>();
        for (Message message : agent.received(what)) {
            Bundle data = message.getData();
            // Every log message must carry a positive date; each text is built as level: text, for
            // example Info: first.
            assertTrue(data.getLong("date") > 0);
            texts.add(data.getString("level") + ": " + data.getString("message"));
        }
        return texts;
    }

    @Test
    public void aStartedTestSuiteBringsBackTheScriptTheAgentSent() throws Exception {
        // The script is compared as JSON text after the round trip, so the test relies on toJson
        // giving the same text for an equal script.
        String script = JSONUtils.toJson(JSONUtilsTest.sampleScript());
        agent.setDeviceTestScript(script);
        // The observable is reached through a static accessor, so the observer is removed at the
        // end to keep it out of later tests; a failed assertion skips that removal.
        ServiceUtils.getDeviceTestReceived().addObserver(observer);
        ServiceUtils.instance(context).requestStartTestSuite("suite-1", "playback-1");
        idle();

        // The code-105 request carries the two ids given to requestStartTestSuite.
        Bundle request = agent.received(105).get(0).getData();
        assertEquals("suite-1", request.getString("test-uid"));
        assertEquals("playback-1", request.getString("playback-uid"));
        DeviceTestScript received = ServiceUtils.getDeviceTestReceived().getData();
        assertEquals(script, JSONUtils.toJson(received));
        // One reply gives exactly one notification.
        assertEquals(1, notified.size());
        ServiceUtils.getDeviceTestReceived().deleteObserver(observer);
    }

    @Test
    public void theNextStepRequestFillsTheSteps() throws Exception {
        DeviceTestSteps steps = new DeviceTestSteps();
        steps.steps = JSONUtilsTest.sampleScript().steps;
        agent.setTestSteps(JSONUtils.toJson(steps));
        ServiceUtils.instance(context).requestNextStep("playback-1", "/sdcard/result");
        idle();

        assertEquals("/sdcard/result", agent.received(106).get(0).getData().getString("test-result-path"));
        // steps[1] is the second step of the sample script, which shows the reply filled the steps
        // in order.
        assertEquals("Type a name", ServiceUtils.getNextStepsReceived().getData().steps[1].description);
    }

    @Test
    public void aReplyThatIsNotJsonIsLoggedBackAsFatalWithItsText() {
        // A reply that does not parse must produce a Fatal log with a fixed text and an Info log
        // that echoes the raw reply, and must notify no one.
        agent.setDeviceTestScript("{not json");
        ServiceUtils.getDeviceTestReceived().addObserver(observer);
        ServiceUtils.instance(context).requestStartTestSuite("suite-1", "playback-1");
        idle();

        List<String> logs = logs(102);
        assertTrue(logs.toString(), logs.contains("Fatal: bad JSON object"));
        assertTrue(logs.toString(), logs.contains("Info: {not json"));
        assertEquals(0, notified.size());
        ServiceUtils.getDeviceTestReceived().deleteObserver(observer);
    }

    @Test
    public void messagesSentBeforeTheAgentIsConnectedArriveInOrder() {
        ServiceUtils service = ServiceUtils.instance(context);
        service.sendMsg(LogLevel.Info, "first");
        service.sendRecMsg(LogLevel.Trace, "second");
        service.sendRMMsg("playback-1", "/sdcard/rm.log");
        service.sendException(new IllegalStateException("broken", new RuntimeException("cause")));
        // All four sends are queued; nothing reaches the agent before the looper runs, and then
        // they arrive in call order.
        assertEquals(0, agent.received.size());
        idle();

        assertEquals(102, agent.received.get(0).what);
        assertEquals("Info: first", logs(102).get(0));
        assertEquals("[Trace: second]", logs(107).toString());
        assertEquals("/sdcard/rm.log", agent.received(108).get(0).getData().getString("rm-log-path"));
        // Among the code-102 logs, sendMsg's is 0 and the exception's is 1; the trace went to 107
        // and the RM path to 108.
        String exception = logs(102).get(1);
        // The text must hold both the exception's message and its cause's message, at Error level.
        assertTrue(exception, exception.startsWith("Error: ") && exception.contains("broken") && exception.contains("cause"));
    }

    @Test
    public void recorderTracesReachTheAgentAsRecordLogs() {
        // newProcess clears RecorderUtils' context, so it is set here before tracing.
        RecorderUtils.setContext(context);
        RecorderUtils.trace("taking snapshot");
        idle();
        assertEquals("[Trace: taking snapshot]", logs(107).toString());
    }
}
