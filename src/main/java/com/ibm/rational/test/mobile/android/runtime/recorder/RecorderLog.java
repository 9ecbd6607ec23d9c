/*
 * Static entry points that instrumented activities call to record lifecycle events, comments,
 * started activities and activity results. Each method writes a one-line text description through
 * log to the index stream of ActionRecorder's storage engine, then passes the event on to
 * ActionRecorder. pushContext and popContext go straight to the shared LogService, so its usage
 * count follows the activities that push and pop.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public final class RecorderLog {
	
	/**
	 * Taken once when the class loads; it is the same singleton other callers of
	 * LogService.getInstance receive.
	 */
	private static LogService logService = LogService.getInstance();
	
	public static void pushContext(Activity activity) {
		logService.pushContext(activity);		
	}
	
	public static void popContext(Activity activity) {
		logService.popContext(activity);
	}
	
	private static final String NEWLINE = "\n";
	private static final String COLON = ":";
	
	public static void recordActivityLifecycleEvent(Activity activity, ActivityEvent afe, boolean startup) {
		// Lines look like "[activity lifecycle event] package:class:event" followed by a newline.
		log("[activity lifecycle event] " + activity.getPackageName() + COLON + activity.getClass().getName() + COLON + afe + NEWLINE);
		ActionRecorder.instance(activity).activityEvent(activity, afe, startup);
	}
	
	public static void recordComment(String id, String[] payload) {
		log("[comment] " + id + COLON +  Arrays.toString(payload) +  NEWLINE);
		// Uses the no-argument ActionRecorder.instance, unlike the activity events, which pass the
		// activity.
		ActionRecorder.instance().addComment(id, payload);
	}
	
	public static void recordComment(String id, String payload) {
		log("[comment] " + id + COLON +  payload +  NEWLINE);
		ActionRecorder.instance().addComment(id, payload);
	}
	
	public static void recordComment(String payload) {
		log("[comment] " + payload + NEWLINE);
		ActionRecorder.instance().addComment(payload);
	}
	
	/**
	 * This is for recording app's internal calls to system services, like camera, picker, email, etc.
	 * Internal calls to RMoT services will not be recorded.
	 */
	public static void recordStartActivityForResult(Activity activity, Intent data, int request) {
		log("[activity startActivityForResult event] " + activity.getPackageName() + COLON + activity.getClass().getName() + COLON + data + COLON + request + NEWLINE);
		// For example, an intent with action "android.media.action.IMAGE_CAPTURE" and no explicit
		// component qualifies. The same action aimed at a component in the app's own package, or
		// an action not starting with "android.", is logged but not recorded.
		if (data.getAction() != null && data.getAction().startsWith("android.")
				&& !(data.getComponent() != null && data.getComponent().getPackageName().equals(activity.getPackageName()))) {// this condition cares the internal call that points to system service except RMoT internal service
			PackageManager pm = activity.getPackageManager();
			List<ResolveInfo> list = pm.queryIntentActivities(data, 0);
			// Only a single resolved activity is checked against the app's package; with zero or
			// several matches the event is recorded.
			if (list.size() == 1) {
				ResolveInfo ri = list.get(0);
				if (ri.activityInfo != null) {
					if (activity.getPackageName().equals(ri.activityInfo.packageName)) { // app should be able to call it's own activity in this case we don't handle this case
						return;
					}
				}
			}
			ActionRecorder.instance(activity).activityEvent(activity, ActivityEvent.StartForResult, request, 0, data, "startActivityForResult");
		}
	}
	
	public static void recordOnActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		log("[activity onActivityResult event] " + activity.getPackageName() + COLON + activity.getClass().getName() + COLON + requestCode + COLON + resultCode + COLON + data + NEWLINE);
		// Every result is recorded, without the filtering applied to startActivityForResult.
		ActionRecorder.instance(activity).activityEvent(activity, ActivityEvent.Result, requestCode, resultCode, data, "onActivityResult");
	}
	
	public static void log(String s) {
		// The stream is fetched on each call, so lines follow whatever index stream the storage
		// engine currently returns.
		OutputStream newStream = ActionRecorder.instance().getStorageEngine().getIndexStream();
		System.out.println("RMoT-Recording-Debug-Log: " + s);
		try {
			// Encoded as UTF-8; on a write error the stack trace is printed and the line is
			// dropped without reaching the caller.
			byte[] bytes = s.getBytes("UTF-8");
			newStream.write(bytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
	}
}
