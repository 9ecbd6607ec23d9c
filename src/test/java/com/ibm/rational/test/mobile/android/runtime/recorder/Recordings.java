/*
 * Gives each test a fresh recorder and reads recordings back. newProcess clears, by reflection,
 * the static singletons and flags of the recorder, storage, clone engine, monitor, logging and
 * service classes. It then calls the reset methods the remaining classes offer. lastRecording and
 * entries open the zip named in the agent's message and turn each entry into an object or raw
 * bytes.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import static org.junit.Assert.assertEquals;

import com.ibm.rational.test.mobile.android.client.ui.RMOTAgentService;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.AbstractWrapper;
import com.ibm.rational.test.mobile.android.runtime.service.ServiceUtils;
import com.ibm.rational.test.mobile.android.runtime.webkit.WebViewClientWrapper;

import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Test support: the recorder's process-wide state starts anew for each test, as in a new app
 * process, and a recording zip is read back entry by entry.
 */
public final class Recordings {

    private Recordings() {
    }

    /**
     * Order matters: LogService.instance is cleared before RecorderLog.logService is set, so
     * getInstance() builds a new LogService instead of returning the previous test's.
     */
    public static void newProcess() throws Exception {
        set(ActionRecorder.class, "__instance", null);
        set(ActionRecorder.class, "waitEndInit", false);
        set(StorageEngine.class, "__instance", null);
        set(CloneEngine.class, "__instance", null);
        set(ActivityRecorderMonitor.class, "currentActivity", null);
        set(ActivityRecorderMonitor.class, "monitoredActivities", 0);
        set(LogService.class, "instance", null);
        set(RecorderLog.class, "logService", LogService.getInstance());
        set(ServiceUtils.class, "__instance", null);
        set(ServiceUtils.class, "dumpMessenger", null);
        set(ServiceUtils.class, "dumpServiceConnection", null);
        set(RecorderUtils.class, "context", null);
        set(WebViewClientWrapper.class, "injectedJavaScriptResourceContent", null);
        LaunchConfig.setAppUid(null);
        EventManager.resetSyncInfo();
        AbstractWrapper.reset();
    }

    /**
     * Sets static fields only, since the target object is null; a renamed field fails with
     * NoSuchFieldException, and a static final one with IllegalAccessException.
     */
    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The entries of the zip whose path the agent received last, by name, deserialized. */
    public static Map<String, Object> lastRecording(RMOTAgentService agent) throws Exception {
        // Exactly one code-101 message is required; a test that records twice reads the later zip
        // through entries with its own message index.
        assertEquals(1, agent.received(101).size());
        return entries(agent.received(101).get(0).getData().getString("recording-log-path"));
    }

    /** The entries of the recording zip at this path, by name, deserialized. */
    public static Map<String, Object> entries(String path) throws Exception {
        // LinkedHashMap keeps the zip's entry order, which the helpers that take the first or last
        // match depend on.
        Map<String, Object> entries = new LinkedHashMap<String, Object>();
        // try-with-resources closes the zip even when an entry fails to deserialize.
        try (ZipFile zip = new ZipFile(path)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                // the index, the event stream and the images are not one serialized object
                boolean serialized = entry.getName().startsWith("action/") || entry.getName().startsWith("hierarchy/")
                        || entry.getName().startsWith("RClass/");
                // Everything outside the three prefixes is returned as a byte array for callers to
                // decode, as RecorderTest does with event_1.dat.
                entries.put(entry.getName(), serialized
                        ? new ObjectInputStream(zip.getInputStream(entry)).readObject() : zip.getInputStream(entry).readAllBytes());
            }
        }
        return entries;
    }
}
