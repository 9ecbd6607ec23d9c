/*
 * Keeps one process-wide binding to a separate agent service and reports recording log paths to it
 * through a Messenger. pushContext and popContext count users: the first push binds the service
 * and the pop that brings the count to zero unbinds it. Once connected and with the app uid known,
 * start sends message 100 with the uid and then sends the paths that were queued while
 * disconnected. recordingLogReady sends message 101 with the app uid, the recording uid and a
 * path, or queues the path when no messenger is connected. The app uid comes from LaunchConfig or,
 * when that is unset, from the "rmot-uid" manifest metadata entry.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.LinkedList;
import java.util.UUID;

public final class LogService {
	private Context androidContext = null;
	private Messenger dumpMessenger;
	private ServiceConnection dumpServiceConnection;
	/**
	 * Number of pushContext calls not yet matched by popContext; binding happens at the 0 to 1
	 * step and unbinding at the 1 to 0 step.
	 */
	private int usageCount = 0;
	/**
	 * Random UUID created on the first push and kept for later pushes until resetRecordingUID
	 * replaces it.
	 */
	private String recordingUid;
	/**
	 * Paths reported while no messenger was connected, in arrival order.
	 */
	private LinkedList<String> queue = new LinkedList<String>();
	
	private static LogService instance;
	
	public static LogService getInstance() {
		// Created on the first call, so all callers share one binding, uid and queue.
		if (instance == null) {
			instance = new LogService();
		}
		return instance;
	}
	
	public void pushContext(Context context) {
		// The application context is kept rather than the activity, so the binding made with it is
		// not tied to a single activity.
		androidContext = context.getApplicationContext();
		if (LaunchConfig.getAppUid() == null) {
			try {
				final String packageName = androidContext.getPackageName();
				final ApplicationInfo info  = androidContext.getPackageManager().
						 				getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				final Bundle bundle = info.metaData;
				if (bundle != null) {
					final Object UIDObj = bundle.get("rmot-uid");
					if (UIDObj != null) {
						// The metadata value is cast to String, so a non-string entry throws
						// ClassCastException here.
						LaunchConfig.setAppUid((String) UIDObj);
						// connected before the uid was known: the start is sent now
						if (dumpMessenger != null) {
							start();
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// When the lookup fails the uid stays null and start is not sent; it waits for a
				// later push that finds the uid.
				e.printStackTrace();
			}
		}
		if (recordingUid == null) {
			resetRecordingUID();
		}
		// Binds only for the first user: two activities pushing move the count from 0 (bind) to 1
		// to 2.
		if (usageCount == 0) {
			bindService();
		}
		usageCount++;
		System.out.println("RMoT-Recording-Debug-PushContext: " + context + " " + usageCount + " app-uid: " + LaunchConfig.getAppUid());
	}
	
	public void resetRecordingUID() {
		recordingUid = UUID.randomUUID().toString();
	}
	
	private boolean bindService() {
		Intent intent = new Intent("com.ibm.rational.test.mobile.android.client.ui.RMOTAgentService");
		// Setting the package makes the intent resolve only to the agent service in that package.
		intent.setPackage("com.ibm.rational.test.mobile.android.client.ui");
		dumpServiceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName className, IBinder service) {
				dumpMessenger = new Messenger(service);
				if (LaunchConfig.getAppUid() != null) {	// if the uid is null, there should be a incoming push context again 
					start();
				}
			}
			
			@Override
			public void onServiceDisconnected(ComponentName className) {
				// With the messenger cleared, recordingLogReady queues paths until the next
				// connection. The binding stays: the service connects again when it is back, and
				// close() unbinds it.
				dumpMessenger = null;
			}
		};
		return androidContext.bindService(intent, dumpServiceConnection, Context.BIND_AUTO_CREATE);
	}
	
	private void start() {
		Context androidContext = this.androidContext;
		try {
			if (androidContext != null) {	// once it doesn't happen in tehory
				Message message = new Message();
				message.what = 100; // 100 for start()
				final Bundle bundle = new Bundle();
				bundle.putString("app-uid", LaunchConfig.getAppUid());
				message.setData(bundle);
				dumpMessenger.send(message);
				// The queue is drained after the start message, so the agent sees start before any
				// queued path. With the messenger set, each path is sent rather than queued again.
				while (queue.size() > 0) {
					String path = queue.poll();
					recordingLogReady(path);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void recordingLogReady(String path) {
		if (dumpMessenger != null) {
			try {
				Message message = new Message();
				message.what = 101; // 101 for recordingLogReady
				final Bundle bundle = new Bundle();
				bundle.putString("app-uid", LaunchConfig.getAppUid());
				bundle.putString("recording-uid", recordingUid);
				bundle.putString("recording-log-path", path);
				message.setData(bundle);
				dumpMessenger.send(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			queue.offer(path);
		}
	}
	
	/**
	 * Acts only while bound, connected or not yet, and resets usageCount to 0.
	 */
	private void close() {
		if (dumpServiceConnection != null) {
			try {
				// Unbind failures are ignored so that the fields below are still cleared.
				androidContext.unbindService(dumpServiceConnection);
			} catch (Exception e) {
				
			}
			dumpMessenger = null;
			dumpServiceConnection = null;
			androidContext = null;
			usageCount = 0;
		}
	}
	
	public void popContext(Context context) {
		androidContext = context.getApplicationContext();
		// Two pushes followed by two pops move the count from 2 to 1 to 0, and only the second pop
		// closes the binding.
		usageCount--;
		if (usageCount == 0) {
			close();
			dumpMessenger = null;
			dumpServiceConnection = null;
			androidContext = null;
		}
		System.out.println("RMoT-Recording-Debug-PopContext: " + context + " " + usageCount);
	}
}
