/*
 * The base of grammar actions: an action name plus typed parameters, keyed by parameter name.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

import java.util.Hashtable;

/**
 * An action of the grammar, with its named parameters.
 */
public abstract class GrammarAction extends BaseAction {

	public String actionName;
	/**
	 * Neither constructor sets this, so it stays null until a caller fills it.
	 */
	public Hashtable<String, ActionParameter> parameters;

	public GrammarAction(String actionName, int hierarchyIndex) {
		super(hierarchyIndex);
		this.actionName = actionName;
	}

	/**
	 * Keeps the given start and end times instead of reading the clock.
	 */
	public GrammarAction(String actionName, int hierarchyIndex, long startTime, long endTime) {
		super(hierarchyIndex, startTime, endTime);
		this.actionName = actionName;
	}
}
