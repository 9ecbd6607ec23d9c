/*
 * A serializable record of an activity started for a result, with the parts of the starting intent
 * copied into plain fields.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * An activity started for a result, with the intent that started it.
 */
public class ActivityForResult extends BaseAction {

	public ActivityEvent event;
	public int requestCode;
	public String activityName;
	public String action;
	public String data;
	public Set<String> categories;
	public String type;
	public String component;
	public Hashtable<String, Object> extras;
	public int flags;

	/**
	 * Called during Java serialization. It replaces the categories field itself with a HashSet
	 * copy before the default write, and a null set is written as null.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// the intent's own category set is not serializable
		if (categories != null) categories = new HashSet<String>(categories);
		out.defaultWriteObject();
	}
}
