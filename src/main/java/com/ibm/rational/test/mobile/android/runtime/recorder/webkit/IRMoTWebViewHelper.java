/*
 * Lets the page script's interface hand each web event, with its settings, to the recorder of one
 * web view, and read that view's context, URL and WebView.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.webkit;

import android.content.Context;
import android.webkit.WebView;

/**
 * The recorder of one web view, as the page script's interface sees it.
 */
public interface IRMoTWebViewHelper {

	void recordEvent(RMoTJSInterface.WebEvent event, RMoTJSInterface.WebviewSettings webviewSettings);

	Context getContext();

	String getUrl();

	WebView getWebview();
}
