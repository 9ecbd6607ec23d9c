/*
 * Runs a task on a fresh thread named after the context's class and blocks the caller until the
 * task finishes.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.content.Context;

public class ThreadUtils {

	/**
	 * Runs the task on a new thread, and returns when it is done.
	 */
	public static void syncExecInNewThread(Context context, Runnable task) {
		// For example, a context of class MainActivity names the thread "RMoT-MainActivity".
		Thread thread = new Thread(task, "RMoT-" + context.getClass().getSimpleName());
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			// An interrupt ends the wait early, possibly with the task still running, and the
			// interrupt flag is restored for the caller.
			Thread.currentThread().interrupt();
		}
	}
}
