/*
 * Records ActionBarSherlock action-mode item clicks by replacing the activity's Sherlock
 * ActionMode.Callback with a wrapper. The wrapper reports each click to the ActionRecorder and
 * forwards all four callbacks to the original. install fetches the callback through
 * ViewHierarchyUtils and keeps it only if it is a Sherlock Callback that is not an
 * IListenerWrapper. It then stores the wrapper in its place. The item's title and id are read
 * through SherlockUtils rather than from MenuItem getters.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.app.Activity;
import android.os.Build;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActivityRecorderMonitor;
import com.ibm.rational.test.mobile.android.runtime.util.SherlockUtils;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

public class ActionModeSherlockCallbackWrapper extends AbstractWrapper implements ActionMode.Callback {
	public static final int VERSION_MIN = Build.VERSION_CODES.ECLAIR_MR1;
	private Activity currentActivity;
	private ActionMode.Callback wrappedListener;

	/**
	 * Private, so only install creates instances, always with a non-null callback.
	 */
	private ActionModeSherlockCallbackWrapper(Activity currentActivity, ActionMode.Callback wrappedListener) {
		this.currentActivity = currentActivity;
		this.wrappedListener = wrappedListener;
	}

	@Override
	public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
		boolean res = false;
		if (wrappedListener != null) {
			ActionRecorder recorder = ActivityRecorderMonitor.getActionRecorder();
			// The one-element arrays serve as out parameters that getSherlockMenuItemFields fills
			// in; its boolean result decides whether anything is recorded.
			String[] title = new String[1];
			int[] id = new int[1];
			// When the fields cannot be read, no event is recorded, but the click is still
			// forwarded below.
			if (SherlockUtils.getSherlockMenuItemFields(item, title, id)) {
				// There is no SDK check here. An id equal to android.R.id.home is recorded as
				// navigation with position -1 and no name. Any other id, for example 5 with title
				// "Share", gives menuSelectEvent(activity, "Share", 5).
				if (id[0] == android.R.id.home) {
					recorder.navigationEvent(currentActivity, -1, null, android.R.id.home);
				}
				// REGULAR MENU
				else {
					recorder.menuSelectEvent(currentActivity, title[0], id[0]);
				}
			}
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
		// An object of any other type, or null, yields null, so install does nothing.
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
			// Already wrapped callbacks are left as they are, so a repeated install does not stack
			// wrappers.
			if (wrappedListener != null && !(wrappedListener instanceof IListenerWrapper)) {
				System.out.println("add custom ActionMode menu item Item listener");
				replaceListener(activity, new ActionModeSherlockCallbackWrapper(activity, wrappedListener));
				res = true;
			}
		}
		return res;
	}
}
