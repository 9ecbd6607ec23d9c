/*
 * One typed argument of an action. A CharSequence value is stored as its String form, so an
 * Editable or a spanned text is kept as a plain String.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

import java.io.Serializable;

/**
 * A typed parameter of an action; char sequences are kept as strings.
 */
public class ActionParameter implements Serializable {

	public String type;
	public Object value;

	public ActionParameter(String type, Object value) {
		this.type = type;
		this.value = value instanceof CharSequence ? value.toString() : value;
	}
}
