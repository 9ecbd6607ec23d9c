/*
 * Reads the recorder's launch settings from JVM system properties, reading the current value on
 * every call, and keeps the application uid once it is known. Every member is static, and appUid
 * is the only state; it stays null until setAppUid is called.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import java.util.HashMap;
import java.util.Map;

/**
 * The recorder's launch settings, taken from the RMOT_INSTR_* system properties that the
 * application is started with.
 */
public class LaunchConfig {

	private static final String FLAG_PREFIX = "RMOT_INSTR_";
	private static String appUid;

	/**
	 * True unless RMOT_INSTR_MODE says "playback".
	 */
	public static boolean isRecordingMode() {
		// An absent property also means recording, because equals on the literal returns false for
		// null.
		return !"playback".equals(System.getProperty("RMOT_INSTR_MODE"));
	}

	public static boolean isDumpFullActionBarHierarchy() {
		// Boolean.getBoolean is true only when the property exists and equals "true", ignoring
		// case.
		return Boolean.getBoolean("RMOT_INSTR_RECORDER_FULLACTIONBARDUMP");
	}

	/**
	 * The RMOT_INSTR_* flags, by name.
	 */
	public static Map<String, String> getRmotFlagMap() {
		Map<String, String> flags = new HashMap<String, String>();
		// stringPropertyNames skips entries whose key or value is not a String, and a new map is
		// built on each call.
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith(FLAG_PREFIX)) {
				flags.put(name, System.getProperty(name));
			}
		}
		return flags;
	}

	/**
	 * The workbench that serves the web recorder's script: RMOT_INSTR_WORKBENCH_URL, by default on
	 * this machine.
	 */
	public static String getWorkbenchUrl() {
		return System.getProperty("RMOT_INSTR_WORKBENCH_URL", "http://localhost:7878");
	}

	public static String getAppUid() {
		return appUid;
	}

	public static void setAppUid(String uid) {
		appUid = uid;
	}
}
