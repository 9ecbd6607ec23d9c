/*
 * A grammar action raised inside a web view. The event name also serves as the action name.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

/**
 * An action inside a web view, reported by the page script.
 */
public class WebkitAction extends GrammarAction {

	/**
	 * tagName and path are set after construction.
	 */
	public String tagName;
	public String eventName;
	public String path;

	public WebkitAction(String eventName, int hierarchyIndex) {
		super(eventName, hierarchyIndex);
		this.eventName = eventName;
	}
}
