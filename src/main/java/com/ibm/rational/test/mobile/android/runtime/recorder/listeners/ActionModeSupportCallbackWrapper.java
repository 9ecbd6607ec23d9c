/*
 * Records support-library (v7) action-mode item clicks by substituting a wrapper for the
 * activity's support ActionMode.Callback. The wrapper logs each item click to the ActionRecorder
 * before forwarding it, and passes the other three callbacks straight through. install fetches the
 * callback via ViewHierarchyUtils and keeps it only if it is a support Callback that is not an
 * IListenerWrapper. It then writes the wrapper back in its place.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.app.Activity;
import android.os.Build;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActivityRecorderMonitor;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

public class ActionModeSupportCallbackWrapper extends AbstractWrapper implements ActionMode.Callback {
	/**
	 * The home check in onActionItemClicked does not use this constant; it compares against
	 * HONEYCOMB directly.
	 */
	public static final int VERSION_MIN = 7;
	private Activity currentActivity;
	private ActionMode.Callback wrappedListener;

	/**
	 * Private; install is the only caller and always passes a non-null callback.
	 */
	private ActionModeSupportCallbackWrapper(Activity currentActivity, ActionMode.Callback wrappedListener) {
		this.currentActivity = currentActivity;
		this.wrappedListener = wrappedListener;
	}

	@Override
	public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
		boolean res = false;
		if (wrappedListener != null) {
			ActionRecorder recorder = ActivityRecorderMonitor.getActionRecorder();
			// Detect Project Up
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && item != null && item.getItemId() == android.R.id.home) {
				recorder.navigationEvent(currentActivity, -1, null, android.R.id.home);
			}
			// REGULAR MENU
			else {
				recorder.menuSelectEvent(currentActivity, item);
			}
			// The original callback's result is returned unchanged, after the event has been
			// recorded.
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
		// Anything that is not a support Callback, a platform callback included, yields null.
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
			// Wrapping is skipped for an IListenerWrapper so the same click is never recorded by
			// two layers.
			if (wrappedListener != null && !(wrappedListener instanceof IListenerWrapper)) {
				System.out.println("add custom ActionMode menu item Item listener");
				replaceListener(activity, new ActionModeSupportCallbackWrapper(activity, wrappedListener));
				res = true;
			}
		}
		return res;
	}
}
