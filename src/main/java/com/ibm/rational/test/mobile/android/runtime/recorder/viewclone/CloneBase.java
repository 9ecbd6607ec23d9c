/*
 * The root of the serializable clone types written into hierarchy dumps. It holds the clone's uids
 * and the real class name of the model object.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import java.io.Serializable;

/**
 * The clone of an object of the application (a view, a drawable...) in a hierarchy dump. Each
 * subclass mirrors one class level of the model and declares, for CloneEngine, a static
 * fieldBuilders cache, the static name of its modelClass, and the fields that it copies.
 */
public abstract class CloneBase implements Serializable {

	/**
	 * viewUid and hierarchyUid together locate a clone, and CloneReference pairs them.
	 */
	public int viewUid;
	public int hierarchyUid;
	public String trueClassName;

	public void setTrueClassName(String trueClassName) {
		this.trueClassName = trueClassName;
	}

	/**
	 * True when the children of the model are not to be cloned.
	 */
	public boolean disableSubView() {
		// Returns false here, so children are cloned unless a subclass overrides this method.
		return false;
	}
}
