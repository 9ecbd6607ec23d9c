/*
 * Receives the activity's callbacks through the Incoming and Returning hooks and forwards them to
 * ActionRecorder, RecorderLog and StorageEngine. Two statics are shared by all instances: the
 * activity last created or resumed, which getActionRecorder resolves through, and a count of live
 * monitored activities that brackets the whole recording. Each instance keeps the view its context
 * menu was opened on and its last orientation. Listener wrappers are installed again on resume, on
 * focus gain and on menu preparation, and each pass covers the views present at that moment.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityEvent;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.ActionModeCallbackWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.ActionModeSherlockCallbackWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.ActionModeSupportCallbackWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.OnMenuItemActionViewClickListenerWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.OnSherlockMenuItemClickListenerWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.OnSupportTabListenerWrapper;
import com.ibm.rational.test.mobile.android.runtime.util.SherlockUtils;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

/**
 * Monitor that records the activity's lifecycle and its user's actions; the hooks it does not
 * override do nothing. The recording starts with the first monitored activity and is closed, and
 * handed to the agent, when the last one is destroyed.
 */
public class ActivityRecorderMonitor extends DoesNothingActivityMonitor {

	private static Activity currentActivity;
	/**
	 * All lifecycle callbacks arrive on the main thread, so this plain counter sees increments and
	 * decrements in sequence.
	 */
	private static int monitoredActivities = 0;

	private View contextMenuView;
	private int orientation = Configuration.ORIENTATION_UNDEFINED;

	/**
	 * Called from the activity's constructor, before it has a context: nothing is recorded here.
	 */
	public ActivityRecorderMonitor(Activity activity) {
		super(activity);
	}

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	public static ActionRecorder getActionRecorder() {
		// Follows currentActivity, so it returns the recorder of the most recently created or
		// resumed activity, which is not necessarily the caller's.
		return ActionRecorder.instance(currentActivity);
	}

	private void recordLifecycle(ActivityEvent event, boolean withHierarchy) {
		RecorderLog.recordActivityLifecycleEvent(activity, event, withHierarchy);
	}

	/**
	 * Wraps the listeners that exist now, each from the platform version it needs.
	 */
	private void installWrappers() {
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= ActionModeCallbackWrapper.VERSION_MIN) ActionModeCallbackWrapper.install(activity);
		if (sdk >= ActionModeSupportCallbackWrapper.VERSION_MIN) ActionModeSupportCallbackWrapper.install(activity);
		if (sdk >= ActionModeSherlockCallbackWrapper.VERSION_MIN) ActionModeSherlockCallbackWrapper.install(activity);
		if (sdk >= OnMenuItemActionViewClickListenerWrapper.VERSION_MIN) OnMenuItemActionViewClickListenerWrapper.install(activity);
		if (sdk >= OnSherlockMenuItemClickListenerWrapper.VERSION_MIN) OnSherlockMenuItemClickListenerWrapper.install(activity);
		if (sdk >= OnSupportTabListenerWrapper.VERSION_MIN) OnSupportTabListenerWrapper.install(activity);
		// The window's own decor view comes first, then every visible decor view, so views in
		// other visible windows get recording listeners as well.
		EventManager.setupListeners(activity.getWindow().getDecorView());
		for (View decorView : ViewHierarchyUtils.getAllVisibleDecorViews()) {
			EventManager.setupListeners(decorView);
		}
	}

	@Override
	public void onCreateIncoming(Bundle savedInstanceState) {
		currentActivity = activity;
		// the recorder must know the activity before anything is logged
		ActionRecorder.instance(activity).getStorageEngine().startRecorder();
		// The context pushed here is popped in onDestroyReturning, so pushes and pops stay paired
		// per activity.
		monitoredActivities++;
		RecorderLog.pushContext(activity);
		LocationRecorder.installLocationRecorder(activity);
		recordLifecycle(ActivityEvent.Create, false);
	}

	@Override
	public void onCreateReturning(Bundle savedInstanceState) {
		// Read once onCreate has returned, so the field holds the orientation the activity really
		// started in rather than the undefined default, and the first configuration change
		// compares against it.
		orientation = activity.getResources().getConfiguration().orientation;
	}

	@Override
	public void onStartReturning() {
		recordLifecycle(ActivityEvent.Start, false);
	}

	@Override
	public void onResumeReturning() {
		currentActivity = activity;
		// Only Resume is logged with the view hierarchy; it also makes this the current activity
		// again when the user comes back to it from another one.
		recordLifecycle(ActivityEvent.Resume, true);
		installWrappers();
		// what the screen does while it is being built is not the user's
		ActionRecorder.instance(activity).postWaitEndOfInit(activity.getWindow().getDecorView());
	}

	@Override
	public void startActivityForResultIncoming(Intent intent, int requestCode) {
		RecorderLog.recordStartActivityForResult(activity, intent, requestCode);
	}

	@Override
	public void onActivityResultReturning(int requestCode, int resultCode, Intent data) {
		RecorderLog.recordOnActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onBackPressedIncoming() {
		ActionRecorder.instance(activity).backEvent(activity);
	}

	@Override
	public void onWindowFocusChangedReturning(boolean hasFocus) {
		if (hasFocus) {
			installWrappers();
		}
	}

	/**
	 * The menu is about to open: the item chosen in it is recorded with the screen as it is now.
	 */
	@Override
	public boolean onPrepareOptionsMenuReturning(Menu menu, boolean returnedValue) {
		if (returnedValue) {
			ActionRecorder recorder = ActionRecorder.instance(activity);
			// The capture's result is kept as the postponed menu index until
			// onOptionsMenuClosedReturning sets it back to -1.
			recorder.storePostponedMenuHierarchyIndex(recorder.captureActivity(activity, "menu"));
			installWrappers();
		}
		// Passes the activity's answer through unchanged; when it is false the platform shows no
		// menu, so nothing is captured.
		return returnedValue;
	}

	@Override
	public void onOptionsItemSelectedIncoming(Object item) {
		if (item instanceof MenuItem) {
			onOptionsItemSelectedIncoming((MenuItem) item);
		} else {
			// One-element arrays serve as out parameters that getSherlockMenuItemFields fills for
			// an item that is not a platform MenuItem.
			CharSequence[] title = new CharSequence[1];
			int[] itemId = new int[1];
			SherlockUtils.getSherlockMenuItemFields(item, title, itemId);
			ActionRecorder.instance(activity).menuSelectEvent(activity, title[0], itemId[0]);
		}
	}

	@Override
	public void onOptionsItemSelectedIncoming(MenuItem item) {
		ActionRecorder.instance(activity).menuSelectEvent(activity, item);
	}

	/**
	 * Keys of the device other than Back, which is recorded as such.
	 */
	@Override
	public void dispatchKeyEventIncoming(KeyEvent event) {
		// isSystem holds for device keys such as Menu or volume; Back is excluded because
		// onBackPressedIncoming already records it, so it is not logged twice.
		if (event.isSystem() && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			ActionRecorder.instance(activity).HWKeyView(activity, event);
		}
	}

	@Override
	public void onOptionsMenuClosedReturning(Menu menu) {
		ActionRecorder.instance(activity).storePostponedMenuHierarchyIndex(-1);
	}

	@Override
	public void onCreateContextMenuReturning(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Kept because the selection callback receives only the MenuItem, not the view the context
		// menu was opened on.
		contextMenuView = v;
		ActionRecorder.instance(activity).contextMenuEvent(activity, v);
	}

	@Override
	public void onContextItemSelectedIncoming(MenuItem item) {
		ActionRecorder.instance(activity).contextMenuSelectEvent(activity, contextMenuView, item);
	}

	@Override
	public void onPauseReturning() {
		recordLifecycle(ActivityEvent.Pause, false);
	}

	@Override
	public void onStopReturning() {
		recordLifecycle(ActivityEvent.Stop, false);
	}

	/**
	 * The last monitored activity closes the recording, off the UI thread, then lets the agent go.
	 */
	@Override
	public void onDestroyReturning() {
		recordLifecycle(ActivityEvent.Destroy, false);
		// Pre-decrement: with two live activities, the first destroy leaves 1 and does nothing,
		// and the second reaches 0 and stops the recorder.
		if (--monitoredActivities == 0) {
			ThreadUtils.syncExecInNewThread(activity, new Runnable() {
				@Override
				public void run() {
					StorageEngine.instance(activity).stopRecorder();
				}
			});
		}
		RecorderLog.popContext(activity);
	}

	@Override
	public void onConfigurationChangedIncoming(Configuration newConfig) {
		// Only a change away from the stored orientation counts, so other configuration changes,
		// such as a keyboard change, record no rotation.
		if (newConfig.orientation != orientation) {
			orientation = newConfig.orientation;
			ActionRecorder.instance(activity).rotationEvent(System.currentTimeMillis(), activity, orientation);
		}
	}
}
