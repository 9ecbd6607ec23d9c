/*
 * Runs the native recorder in Robolectric on a plain activity that holds a TextView and a Button,
 * and checks what reaches the recording zip. startRecording resets process-wide state, binds the
 * agent, builds the screen and starts ActivityRecorderMonitor. stopRecording destroys the
 * monitored activity, idles the main looper and reads the zip whose path the agent received. Tests
 * call ActionRecorder directly, feed lifecycle and result callbacks to the monitor, or drive the
 * recording LocationManager, and then match zip entries by name and by the hierarchy uid that
 * links an action to its dump.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ibm.rational.test.mobile.android.browser.host.BrowserHost;
import com.ibm.rational.test.mobile.android.client.ui.RMOTAgentService;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActionSyncInfo;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityLife;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityResult;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.SystemAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ViewAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.ButtonClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.RootClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.TextViewClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.ViewClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.ViewGroupClone;
import com.ibm.rational.test.mobile.android.runtime.util.SherlockUtils;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    private RMOTAgentService agent;
    private Activity activity;
    private ActivityRecorderMonitor monitor;
    private Button ok;

    @Before
    public void startRecording() throws Exception {
        // Must run first, so that the monitor and ActionRecorder.instance() below are built anew
        // rather than reused from an earlier test.
        Recordings.newProcess();
        agent = RMOTAgentService.bind(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        TextView hello = new TextView(activity);
        hello.setText("Hello");
        ok = new Button(activity);
        ok.setText("OK");
        screen.addView(hello);
        screen.addView(ok);
        activity.setContentView(screen);
        monitor = new ActivityRecorderMonitor(activity);
        // A null Bundle plays a first creation; the Create event that later appears as Activity_0
        // comes from this call.
        monitor.onCreateIncoming(null);
        // Runs the work the monitor posted to the main looper before the test acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<String, Object> stopRecording() throws Exception {
        // Destroying the monitored activity ends the recording; the idle lets the posted work
        // finish, so the agent holds the zip path before lastRecording reads it.
        monitor.onDestroyReturning();
        shadowOf(Looper.getMainLooper()).idle();
        return Recordings.lastRecording(agent);
    }

    /**
     * Depth-first, pre-order: returns the clone itself if it matches, otherwise the first match
     * among the children in order, or null; a group with null children is treated as a leaf.
     */
    private static ViewClone find(ViewClone clone, Class<?> type) {
        if (type.isInstance(clone)) {
            return clone;
        }
        if (clone instanceof ViewGroupClone && ((ViewGroupClone) clone).children != null) {
            for (ViewClone child : ((ViewGroupClone) clone).children) {
                ViewClone found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aClickIsRecordedWithTheHierarchyItWasMadeOn() throws Exception {
        // Action numbers come from one counter across all kinds: Create took 0, so this click is
        // stored as Click_1.dat.
        ActionRecorder.instance().clickView(ok, "Click", true);
        Map<String, Object> zip = stopRecording();

        ViewAction click = (ViewAction) zip.get("action/Click_1.dat");
        assertTrue(click.hierarchyIndex > 0);
        RootClone dump = null;
        for (Map.Entry<String, Object> entry : zip.entrySet()) {
            // Every hierarchy/ entry is cast to RootClone without a check; the dump is the one
            // whose hierarchyUid equals the click's hierarchyIndex.
            if (entry.getKey().startsWith("hierarchy/")
                    && ((RootClone) entry.getValue()).hierarchy.hierarchyUid == click.hierarchyIndex) {
                dump = (RootClone) entry.getValue();
            }
        }
        assertNotNull(zip.keySet().toString(), dump);
        ViewClone root = (ViewClone) dump.hierarchy;
        assertEquals("Hello", ((TextViewClone) find(root, TextViewClone.class)).text);
        ButtonClone button = (ButtonClone) find(root, ButtonClone.class);
        assertEquals("OK", button.text);
        // The action's target uid equals the button clone's viewUid, which ties the click to that
        // view in the dump.
        assertEquals(click.target.viewUID, button.viewUid);
        // Recordings.entries returns the index as raw bytes, so only its presence is checked.
        assertTrue(zip.containsKey("index_1.dat"));
        assertTrue(((ActivityLife) zip.get("action/android.app.Activity_0.dat")).event.name().equals("Create"));
    }

    @Test
    public void syncInfoCompletesThePreviousUserActionOnceAndLifecycleEventsLeaveIt() throws Exception {
        ActionRecorder recorder = ActionRecorder.instance();
        recorder.clickView(ok, "Click", true);
        // Set between the click and the next event; the assertions show that Click_1's syncinfo
        // carries this 42.
        EventManager.syncInfo.firstIdleTimeSincePreviousAction = 42;
        // Recorded as Activity_2; it gets no syncinfo of its own and leaves Click_1's pending sync
        // info to the next user action.
        recorder.activityEvent(activity, com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityEvent.Pause, false);
        recorder.clickView(ok, "LongClick", true);
        Map<String, Object> zip = stopRecording();

        assertEquals(42, ((ActionSyncInfo) zip.get("action/Click_1.syncinfo")).firstIdleTimeSincePreviousAction);
        assertFalse(zip.containsKey("action/android.app.Activity_2.syncinfo"));
        // the last action gets its sync info when the recording stops
        assertTrue(((ActionSyncInfo) zip.get("action/LongClick_3.syncinfo")).firstIdleTimeSincePreviousAction > 0);
        // the first lifecycle event, recorded before any user action, is completed too
        assertTrue(zip.containsKey("action/android.app.Activity_0.syncinfo"));
        // Three in all: Activity_0, Click_1 with 42, and LongClick_3; Activity_2 has none.
        assertEquals(3, zip.keySet().stream().filter(name -> name.endsWith(".syncinfo")).count());
    }

    @Test
    public void anActivityResultKeepsItsIntentWithFlattenedExtras() throws Exception {
        Bundle nested = new Bundle();
        nested.putInt("depth", 2);
        // The nested Bundle tests flattening: url is stored under /extras/url, and depth inside
        // nested under /extras/nested/depth.
        Intent data = new Intent("android.intent.action.PICK").putExtra("url", "http://example.org/").putExtra("nested", nested);
        // Plays a return from another activity with request code 7; Create took number 0, so the
        // result is stored as Activity_1.
        monitor.onActivityResultReturning(7, Activity.RESULT_OK, data);
        Map<String, Object> zip = stopRecording();

        ActivityResult result = (ActivityResult) zip.get("action/android.app.Activity_1.dat");
        assertEquals(7, result.requestCode);
        assertEquals(Activity.RESULT_OK, result.resultCode);
        assertEquals("android.intent.action.PICK", result.action);
        assertEquals("http://example.org/", result.extras.get("/extras/url"));
        assertEquals(2, result.extras.get("/extras/nested/depth"));
    }

    @Test
    public void aLocationFixGivenToTheAppIsRecordedInTheEventStream() throws Exception {
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService must hand out the recorder's LocationManager subclass, so the app's
        // listener is registered through it.
        assertTrue(locations instanceof LocationRecorder);
        final List<Location> received = new ArrayList<Location>();
        locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
            public void onLocationChanged(Location location) {
                received.add(location);
            }
        }, Looper.getMainLooper());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(1000);
        // The fix is fed to originalManager, the manager the recorder kept, and must reach both
        // the app's listener and the event stream.
        shadowOf(LocationRecorder.originalManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        Map<String, Object> zip = stopRecording();

        // event_1.dat comes back from Recordings.entries as raw bytes of an object stream; only
        // its first object is read.
        ObjectInputStream events = new ObjectInputStream(new ByteArrayInputStream((byte[]) zip.get("event_1.dat")));
        SystemAction recorded = (SystemAction) events.readObject();
        assertEquals("gpsfix", recorded.actionName);
        // The timestamp is the fix's own time, 1000, as set above.
        assertEquals(1000, recorded.timestamp);
        // 48.85 is boxed to a Double for assertEquals(Object, Object), so the parameter value must
        // be a Double.
        assertEquals(48.85, recorded.parameters.get("latitude").value);
        assertEquals(2.35, recorded.parameters.get("longitude").value);
    }

    @Test
    public void aGestureIsRecordedSampleBySample() throws Exception {
        // Arguments are downTime 0, eventTime 10, ACTION_MOVE, x 1, y 1, metaState 0; addBatch
        // adds samples at times 20 and 30 at (2,2) and (3,3), each with pressure and size 1.
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1, 1, 0);
        move.addBatch(20, 2, 2, 1, 1, 0);
        move.addBatch(30, 3, 3, 1, 1, 0);
        ActionRecorder.instance().gestureView("Gesture", ok, true, move);
        Map<String, Object> zip = stopRecording();
        // One sample plus two batched samples gives three Gesture actions, one per sample.
        assertEquals(3, zip.keySet().stream().filter(name -> name.matches("action/Gesture_\\d+\\.dat")).count());
    }

    @Test
    public void aRecordingStartedAgainHoldsTheImagesItsClonesName() throws Exception {
        ActionRecorder.instance().clickView(ok, "Click", true);
        final StorageEngine storage = StorageEngine.instance(activity);
        // The stop runs in a new thread through ThreadUtils; startRecorder then begins a second
        // recording in the same process, so the agent gets two code-101 messages.
        ThreadUtils.syncExecInNewThread(activity, storage::stopRecorder);
        storage.startRecorder();
        ActionRecorder.instance().clickView(ok, "Click", true);
        monitor.onDestroyReturning();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 1 is the second message, the one naming the second recording's zip.
        Map<String, Object> second = Recordings.entries(agent.received(101).get(1).getData().getString("recording-log-path"));
        ButtonClone button = null;
        for (Map.Entry<String, Object> entry : second.entrySet()) {
            if (entry.getKey().startsWith("hierarchy/")) {
                // Keeps the button from the last hierarchy entry in map order.
                button = (ButtonClone) find((ViewClone) ((RootClone) entry.getValue()).hierarchy, ButtonClone.class);
            }
        }
        assertNotNull(button.image);
        // image names a zip entry, and the second zip must hold that image itself rather than rely
        // on the first recording.
        assertTrue(second.keySet().toString(), second.containsKey(button.image));
    }

    @Test
    public void theContextMenuAndTheSherlockActionModeCloseButtonAreFound() {
        ok.setOnCreateContextMenuListener((menu, view, info) -> menu.add("Copy"));
        // The window is shown first, and the context menu is then built from the listener's single
        // Copy item.
        BrowserHost.showWindow(activity);
        assertEquals("Copy", ViewHierarchyUtils.getContextMenu(ok).get(0).getTitle());
        assertNotNull(ViewHierarchyUtils.openContextMenuOnView(ok));
        // The id comes from the ActionBarSherlock R class, so this checks that SherlockUtils
        // resolves that very resource id.
        assertEquals(com.actionbarsherlock.R.id.abs__action_mode_close_button, SherlockUtils.getActionModeCloseButtonId());
    }

    @Test
    public void aListenerRegisteredTwiceGetsEachFixOnceUntilRemoved() {
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        final List<Location> received = new ArrayList<Location>();
        LocationListener listener = received::add;
        locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
        // The second registration of the same listener must not double the deliveries: one fix
        // gives one call.
        locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        shadowOf(LocationRecorder.originalManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        locations.removeUpdates(listener);
        shadowOf(LocationRecorder.originalManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 1, so a single removeUpdates undoes both registrations.
        assertEquals(1, received.size());
    }
}
