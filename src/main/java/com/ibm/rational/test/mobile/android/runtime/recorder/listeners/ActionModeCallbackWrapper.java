/*
 * Records action-mode menu selections by replacing an activity's ActionMode.Callback with a
 * wrapper. The wrapper reports each item click to the shared ActionRecorder and then hands the
 * click to the original callback. install reads the current callback through ViewHierarchyUtils,
 * wraps it unless it is already an IListenerWrapper, and writes the wrapper back. Only the
 * item-click path records anything; the create, prepare and destroy callbacks just forward to the
 * original and return its result.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.app.Activity;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActivityRecorderMonitor;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

public class ActionModeCallbackWrapper extends AbstractWrapper implements ActionMode.Callback {
	public static final int VERSION_MIN = Build.VERSION_CODES.HONEYCOMB;
	private Activity currentActivity;
	private ActionMode.Callback wrappedListener;

	/**
	 * Private, so instances come only from install, which passes a non-null callback read from the
	 * activity.
	 */
	private ActionModeCallbackWrapper(Activity currentActivity, ActionMode.Callback wrappedListener) {
		this.currentActivity = currentActivity;
		this.wrappedListener = wrappedListener;
	}

	@Override
	public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
		boolean res = false;
		if (wrappedListener != null) {
			ActionRecorder recorder = ActivityRecorderMonitor.getActionRecorder();
			// Detect Project Up
			if (Build.VERSION.SDK_INT >= VERSION_MIN && item != null && item.getItemId() == android.R.id.home) {
				recorder.navigationEvent(currentActivity, -1, null, android.R.id.home);
			}
			// REGULAR MENU
			else {
				recorder.menuSelectEvent(currentActivity, item);
			}
			// The event is stored before the original handler runs, and the handler's result is
			// returned unchanged.
			res = wrappedListener.onActionItemClicked(actionMode, item);
		}
		return res;
	}

	@Override
	public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		boolean res = false;
		if (wrappedListener != null) {
			res = wrappedListener.onCreateActionMode(actionMode, menu);
		}
		return res;
	}

	@Override
	public void onDestroyActionMode(ActionMode actionMode) {
		if (wrappedListener != null) {
			wrappedListener.onDestroyActionMode(actionMode);
		}
	}

	@Override
	public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		boolean res = false;
		if (wrappedListener != null) {
			res = wrappedListener.onPrepareActionMode(actionMode, menu);
		}
		return res;
	}

	private static ActionMode.Callback getInstalledListener(Activity activity) {
    	ActionMode.Callback res = null;
    	Object o = ViewHierarchyUtils.getActionModeCallback(activity);
    	// Null or an object of another type yields null, so install then leaves the activity
    	// untouched.
    	if (o instanceof ActionMode.Callback) {
    		res = (ActionMode.Callback) o;
    	}
		return res;
	}
	
	private static void replaceListener(Activity activity, ActionMode.Callback listener) {
    	ViewHierarchyUtils.replaceActionModeCallback(activity, listener);
    }	
	
	public static boolean install(Activity activity) {
		boolean res = false;
		if (activity != null) {
			ActionMode.Callback wrappedListener = getInstalledListener(activity);
			// An existing wrapper is skipped so clicks are not recorded twice through nested
			// wrappers.
			if (wrappedListener != null && !(wrappedListener instanceof IListenerWrapper)) {
				System.out.println("add custom ActionMode menu item Item listener");
				replaceListener(activity, new ActionModeCallbackWrapper(activity, wrappedListener));
				res = true;
			}
		}
		return res;
	}
}
