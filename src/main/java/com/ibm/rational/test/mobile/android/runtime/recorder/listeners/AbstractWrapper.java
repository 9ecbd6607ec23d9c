/*
 * All wrappers share one static flag so that only the outermost event is recorded. startEvent
 * claims the flag, and stopEvent frees it and starts watching sync info. A caller that gets true
 * must call stopEvent afterwards, or every later event is dropped until reset is called.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import com.ibm.rational.test.mobile.android.runtime.recorder.EventManager;

/**
 * Base of the listeners that record an action, then call the application's own listener.
 * startEvent and stopEvent bracket the application's handling of one recorded event: a listener
 * called while another event is in progress records nothing.
 */
public abstract class AbstractWrapper implements IListenerWrapper {

	/**
	 * Shared by every wrapper instance and every wrapper type.
	 */
	private static boolean eventInProgress = false;

	/**
	 * Forgets any event left in progress, when the recorder starts again.
	 */
	public static void reset() {
		eventInProgress = false;
	}

	/**
	 * True when the caller is to record its event, and then call stopEvent.
	 */
	protected static boolean startEvent() {
		// A nested listener call sees true here and records nothing, for example a click handler
		// that selects an item.
		if (eventInProgress) {
			return false;
		}
		eventInProgress = true;
		return true;
	}

	/**
	 * The application has handled the event: from now on, what the screen does is the event's
	 * sync information.
	 */
	protected static void stopEvent() {
		// The flag is cleared before sync watching starts, so the next event can be claimed.
		eventInProgress = false;
		EventManager.watchSyncInfo();
	}
}
