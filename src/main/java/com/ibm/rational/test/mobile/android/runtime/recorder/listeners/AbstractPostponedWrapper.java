/*
 * The base for wrappers whose action is written later, by endAction, rather than when the event
 * happens. getOriginalView gives the view the action belongs to.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.view.View;

import com.ibm.rational.test.mobile.android.runtime.recorder.EventManager;

/**
 * A wrapper whose action is recorded only when it is over (text being typed), that is when the
 * next action comes.
 */
public abstract class AbstractPostponedWrapper extends AbstractWrapper {

	/**
	 * Records the postponed action and returns the sync information of the action before it.
	 */
	public abstract EventManager.SyncInfo endAction();

	public abstract View getOriginalView();
}
