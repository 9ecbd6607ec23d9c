/*
 * A named grammar action that targets no view, so it carries no target reference.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.eventclone;

/**
 * An action on the system rather than on a view: back, menu, hardware key, navigation, orientation.
 */
public class SystemAction extends GrammarAction {

	public SystemAction(String actionName, int hierarchyIndex) {
		super(actionName, hierarchyIndex);
	}
}
