/*
 * A recording comment: a name and its lines. The one-line and no-line constructors wrap their
 * input in an array.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

/**
 * A comment written into the recording.
 */
public class Comment extends BaseAction {

	public String name;
	public String[] comments;

	public Comment(String name, String[] comments) {
		this.name = name;
		this.comments = comments;
	}

	public Comment(String name, String comment) {
		this(name, new String[] { comment });
	}

	public Comment(String name) {
		// Gives an empty array rather than null.
		this(name, new String[0]);
	}
}
