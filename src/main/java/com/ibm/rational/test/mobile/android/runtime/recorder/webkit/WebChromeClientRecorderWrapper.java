/*
 * Extends WebChromeClientWrapper with a final reference to the RMoTJSInterface it is built with,
 * so the chrome client and the page script's interface stay paired for the whole life of the
 * client.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.webkit;

import com.ibm.rational.test.mobile.android.runtime.webkit.WebChromeClientWrapper;

/**
 * The chrome client of a recorded web view, in front of the application's own; it holds the
 * interface through which the page script reports the user's actions.
 */
public class WebChromeClientRecorderWrapper extends WebChromeClientWrapper {

	private final RMoTJSInterface rmotJSInterface;

	public WebChromeClientRecorderWrapper(RMoTJSInterface rmotJSInterface) {
		this.rmotJSInterface = rmotJSInterface;
	}
}
