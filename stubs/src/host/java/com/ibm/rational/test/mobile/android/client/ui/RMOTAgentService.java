/*
 * Stand-in for the agent service, which lives in another app (a host, not part of this project).
 * It binds under the agent's package and action through Robolectric, keeps every message it
 * receives, and answers a start-test request (105) with message 103 and a next-step request (106)
 * with message 104, carrying the test script and steps that its caller handed to it.
 */
package com.ibm.rational.test.mobile.android.client.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class RMOTAgentService extends Handler {

    public static final String PACKAGE = "com.ibm.rational.test.mobile.android.client.ui";
    public static final String ACTION = PACKAGE + ".RMOTAgentService";

    /** Copies of the messages received, in order. */
    public final List<Message> received = new ArrayList<Message>();

    private String deviceTestScript;
    private String testSteps;

    private RMOTAgentService() {
        super(Looper.getMainLooper());
    }

    /** Makes the service bindable by the app's code, as the agent app would be. */
    public static RMOTAgentService bind(Application application) {
        RMOTAgentService service = new RMOTAgentService();
        Intent intent = new Intent(ACTION).setPackage(PACKAGE);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(PACKAGE, ACTION), new Messenger(service).getBinder());
        return service;
    }

    /** The test script (JSON) sent back to the next start-test request. */
    public void setDeviceTestScript(String json) {
        deviceTestScript = json;
    }

    /** The test steps (JSON) sent back to the next next-step request. */
    public void setTestSteps(String json) {
        testSteps = json;
    }

    /** The received messages with this code. */
    public List<Message> received(int what) {
        List<Message> messages = new ArrayList<Message>();
        for (Message message : received) {
            if (message.what == what) {
                messages.add(message);
            }
        }
        return messages;
    }

    @Override
    public void handleMessage(Message msg) {
        received.add(Message.obtain(msg));
        if (msg.what == 105 && deviceTestScript != null) {
            reply(msg.replyTo, 103, "device-test-script", deviceTestScript);
        } else if (msg.what == 106 && testSteps != null) {
            reply(msg.replyTo, 104, "test-step", testSteps);
        }
    }

    private void reply(Messenger replyTo, int what, String key, String json) {
        Message answer = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putString(key, json);
        answer.setData(data);
        try {
            replyTo.send(answer);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
