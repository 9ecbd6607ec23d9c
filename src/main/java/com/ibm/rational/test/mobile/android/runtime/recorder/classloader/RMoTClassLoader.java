/*
 * A ClassLoader that only sets the parent it is given, so lookups go to that parent first.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.classloader;

/**
 * The class loader of a recorded activity: it loads every class through the activity's own
 * loader.
 */
public class RMoTClassLoader extends ClassLoader {

	public RMoTClassLoader(ClassLoader parent) {
		super(parent);
	}
}
